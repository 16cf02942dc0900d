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
import welvifen.app.ui.players.stations
import welvifen.app.ui.players.store

@RunWith(RobolectricTestRunner::class)
class MediaBrowserServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aMediaClientBrowsesTheStationsAndChannelsWithThePlayersSession() {
        // The stations and channels as the app's start stores them.
        val stations = stations()
        val channels = channels().filter { it.isStation == false }.toTypedArray()
        store(stations, channels)
        val radio = boundRadioService()
        val browserService = Robolectric.buildService(MediaBrowserService::class.java).create().get()
        val component = ComponentName(app, MediaBrowserService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, browserService.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        )

        var children: List<MediaBrowserCompat.MediaItem>? = null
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
        runUntil("the root's children") { children != null }

        assertEquals("1", browser.root)
        assertEquals(stations.map { it.id } + channels.map { it.id }, children!!.map { it.mediaId })
        assertEquals(stations.first().name, children!!.first().description.title)
        assertTrue(children!!.all { it.isPlayable })
        assertEquals(radio.mediaSession.sessionToken, browser.sessionToken)
    }
}
