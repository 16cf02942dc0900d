/*
 * Connects a MediaBrowserCompat client to the app's MediaBrowserService inside Robolectric and
 * checks what the client browses and plays. connect stores the stations and channels, creates the
 * service, and has the shadow application hand the service's binder to any bind for its component.
 * The client subscribes to the root once it is connected, and connect waits for the children. Each
 * test binds the radio service first, whose session the browser must share and whose session
 * callback plays items.
 */
package welvifen.app.ui

import android.content.ComponentName
import android.content.Intent
import android.support.v4.media.MediaBrowserCompat
import androidx.media.MediaBrowserServiceCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welvifen.app.ui.players.boundRadioService
import welvifen.app.ui.players.channels
import welvifen.app.ui.players.runUntil
import welvifen.app.ui.players.sessionCallback
import welvifen.app.ui.players.stations
import welvifen.app.ui.players.store

@RunWith(RobolectricTestRunner::class)
class MediaBrowserServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    // The stations and channels as the app's start stores them.
    private val stations = stations()
    /**
     * Only channels whose isStation equals false are kept, and these are expected after the
     * stations in the browse list.
     */
    private val channels = channels().filter { it.isStation == false }.toTypedArray()

    /** A media client (Android Auto) connected to the browser service, and the root's children it loaded. */
    private fun connect(): Pair<MediaBrowserCompat, List<MediaBrowserCompat.MediaItem>> {
        store(stations, channels)
        val browserService = Robolectric.buildService(MediaBrowserService::class.java).create().get()
        val component = ComponentName(app, MediaBrowserService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, browserService.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        )

        var children: List<MediaBrowserCompat.MediaItem>? = null
        // browser is lateinit because the connection callback uses it, and it is assigned only
        // after the constructor returns.
        lateinit var browser: MediaBrowserCompat
        browser = MediaBrowserCompat(app, component, object : MediaBrowserCompat.ConnectionCallback() {
            override fun onConnected() {
                browser.subscribe(browser.root, object : MediaBrowserCompat.SubscriptionCallback() {
                    override fun onChildrenLoaded(parentId: String, items: List<MediaBrowserCompat.MediaItem>) {
                        children = items
                    }
                })
            }
        }, null)
        browser.connect()
        // The children arrive through a callback, so runUntil waits, under this label, until
        // children is set; the !! below relies on that.
        runUntil("the root's children") { children != null }
        return browser to children!!
    }

    @Test
    fun aMediaClientBrowsesTheStationsAndChannelsWithThePlayersSession() {
        val radio = boundRadioService()
        val (browser, children) = connect()
        assertEquals("1", browser.root)
        // Order matters: the stations come first, then the channels, each in the order stored.
        assertEquals(stations.map { it.id } + channels.map { it.id }, children.map { it.mediaId })
        assertEquals(stations.first().name, children.first().description.title)
        assertTrue(children.all { it.isPlayable })
        // A client must control the same media session as the app's player, so the two session
        // tokens have to match.
        assertEquals(radio.mediaSession.sessionToken, browser.sessionToken)
    }

    @Test
    fun aMediaClientPlaysAnItemByItsIdOrByVoiceSearchForItsName() {
        val radio = boundRadioService()
        connect()
        val callback = radio.sessionCallback
        callback.onPlayFromMediaId(channels[1].id, null)
        // Playing by id makes that channel the radio's current item.
        assertEquals(channels[1], radio.currentEnergyMediaItem.value)
        // Voice search matches a name in any letter case.
        callback.onPlayFromSearch(stations[1].name.uppercase(), null)
        assertEquals(stations[1], radio.currentEnergyMediaItem.value)
        // Its id is not its name.
        val christmas = channels.first { it.id == "xmas" }
        // Searching by the channel's name still finds it, so search does not match on ids.
        callback.onPlayFromSearch(christmas.name, null)
        assertEquals(christmas, radio.currentEnergyMediaItem.value)
    }
}
