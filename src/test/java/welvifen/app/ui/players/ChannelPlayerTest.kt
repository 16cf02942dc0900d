/*
 * Tests the channel player sheet against a bound radio service. It covers playback with song
 * metadata in the media session and notification, favouring and sharing, reopening from the
 * notification, the sleep timer, the device sheet and a channel's schedule. Stations or channels
 * are stored before the main activity is built, and the player is shown with showPlayer under the
 * tag "ChannelPlayer". runUntil then waits on the service's values. The service's recorded
 * playback states and the stream requests counted on StandInServer serve as evidence of what
 * played.
 */
package welvifen.app.ui.players

import android.app.Notification
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import standin.StandInServer
import welvifen.app.R
import welvifen.app.ui.SharedPrefs
import welvifen.app.ui.main.MainActivity
import welvifen.app.ui.main.SharedViewModel

@RunWith(RobolectricTestRunner::class)
class ChannelPlayerTest {
    private val app = RuntimeEnvironment.getApplication()

    private val stations = stations()
    private val radio = boundRadioService()
    /**
     * JUnit builds a new instance for each test, so these fields are fresh every time; states is
     * declared after radio because it is recorded from that service.
     */
    private val states = radio.recordStates()
    /**
     * These are lateinit, so reading either before a test assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity
    private lateinit var controller: ActivityController<MainActivity>

    /** On Air opens the player on the tapped station; its swiper starts it. */
    private fun openPlayerOnTheFirstStation(): ChannelPlayer {
        // The stations are stored before the activity is built, so the activity starts with them.
        store(stations)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        // Index 0 is the first stored station, the one with id "nord" in the tests below; the tag
        // is the one later looked up with findFragmentByTag.
        return ChannelPlayer.newInstance(0, true).also { activity.showPlayer(it, "ChannelPlayer") }
    }

    @Test
    fun aStationChosenInThePlayerPlaysWithItsSongInTheSessionAndTheNotification() {
        openPlayerOnTheFirstStation()
        runUntil("the song in the stream's ICY metadata") { radio.songPlaying.value?.artist != null }

        val nord = stations.first()
        assertTrue(PlaybackStateCompat.STATE_PLAYING in states)
        assertEquals(nord, radio.currentEnergyMediaItem.value)
        // The station's id is also kept in SharedPrefs as the last played item.
        assertEquals("nord", SharedPrefs(app).lastPlayedMediaItem)
        // The stand-in's playouts of nord: "Northern Sky" by Elin Berg, started 6 of its 11 minutes ago.
        val song = radio.songPlaying.value!!
        assertEquals("Northern Sky", song.name)
        assertEquals("Elin Berg", song.artist)
        // The duration is in seconds: the 11-minute playout gives 11 × 60 = 660.
        assertEquals(660L, song.duration)
        val metadata = radio.sessionMetadata!!
        assertEquals("Northern Sky", metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE))
        assertEquals("Elin Berg", metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST))
        // This is the last notification the service put in the foreground; its title and text must
        // carry the song and the artist.
        val notification = shadowOf(radio).lastForegroundNotification
        assertEquals("Northern Sky", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Elin Berg", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun theStationInThePlayerIsFavouredAndShared() {
        val player = openPlayerOnTheFirstStation()
        runUntil("the station in the player") { radio.currentEnergyMediaItem.value == stations.first() }

        player.binding.favoriteImg.performClick()
        assertTrue(ViewModelProvider(activity)[SharedViewModel::class.java].isFavorite("nord"))
        player.binding.shareImg.performClick()
        // The share goes through a chooser, so the started intent wraps the actual share intent in
        // EXTRA_INTENT. Its text is the station's description, a line break and its page on the
        // website.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Hits from the north\nhttps://station.example/stations/station-nord", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theNotificationOpensThePlayerOnTheStationPlaying() {
        store(stations)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Playback of the second station is started on the service directly, not through the
        // player.
        radio.startPlayingMediaItem(stations[1], SharedPrefs(app), 1)
        runUntil("playing") { PlaybackStateCompat.STATE_PLAYING in states }

        // The notification's content PendingIntent is unwrapped to its saved intent and delivered
        // to the running activity as a new intent; idling the main looper then lets the resulting
        // fragment transaction run.
        controller.newIntent(shadowOf(shadowOf(radio).lastForegroundNotification.contentIntent).savedIntent)
        shadowOf(Looper.getMainLooper()).idle()
        val player = controller.get().supportFragmentManager.findFragmentByTag("ChannelPlayer") as ChannelPlayer
        assertEquals(stations[1].name, player.binding.stationName.text.toString())
    }

    @Test
    fun theSleepTimerChosenInThePlayerPausesPlaybackWhenItRunsOut() {
        val player = openPlayerOnTheFirstStation()
        runUntil("playing") { PlaybackStateCompat.STATE_PLAYING in states }

        player.binding.timerImg.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val popup = activity.supportFragmentManager.findFragmentByTag("TimerPopup")!!.requireView()
        popup.findViewById<View>(R.id.btn_10_min)!!.performClick()
        // 570 seconds is 30 seconds short of the 10-minute timer, so the display starts with "00:"
        // and the player still has playWhenReady set.
        ShadowLooper.idleMainLooper(570, TimeUnit.SECONDS)
        assertTrue(popup.findViewById<TextView>(R.id.tvTimer)!!.text.startsWith("00:"))
        assertTrue(radio.activePlayer.playWhenReady)

        // The remaining 30 seconds make 600 in all. The pause may land only after this, hence the
        // runUntil, and the service's timer value must then be null.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS)
        runUntil("the pause at the end of the timer") { !radio.activePlayer.playWhenReady }
        assertNull(radio.timer.value)
    }

    @Test
    fun theDeviceSheetOpensTheCastChooserOrTheBluetoothSettings() {
        val player = openPlayerOnTheFirstStation()
        shadowOf(Looper.getMainLooper()).idle()

        player.binding.speakerImg.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A rotation rebuilds the sheet, which finds its player again; it comes after the player has
        // asked for its ad, a second after playback starts.
        runUntil("the player's ad") { SharedPrefs(activity).getLastPlayerAdShown() != null }
        // controller was set by openPlayerOnTheFirstStation, and the activity field is replaced by
        // the recreated instance.
        activity = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("DeviceSelectionPopup")!!.requireView()
        sheet.findViewById<View>(R.id.bluetooth_title)!!.performClick()
        // The Bluetooth title starts the system Bluetooth settings, read from the new activity's
        // shadow.
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        sheet.findViewById<View>(R.id.chromecast_title)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast title must add a ThemeableMediaRouterChooserDialogFragment to the activity's
        // fragments.
        assertTrue(activity.supportFragmentManager.fragments.any { it is ThemeableMediaRouterChooserDialogFragment })
    }

    @Test
    fun theScheduleListsAChannelsPlayoutsAndATapPlaysASongsHookThenTheChannelAgain() {
        // isStation == false leaves out stations and any entry whose flag is null, so only
        // channels are stored.
        val channels = channels().filter { it.isStation == false }.toTypedArray()
        store(channels = channels)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val hits = channels.indexOfFirst { it.id == "hits" }
        val player = ChannelPlayer.newInstance(hits, false).also { activity.showPlayer(it, "ChannelPlayer") }
        // rows reads the wrapper's children afresh on each call and gives an empty list while the
        // player's view or the wrapper does not exist yet; title gives null for a row without a
        // title view.
        val rows = { player.view?.findViewById<ViewGroup>(R.id.playoutWrapper)?.children?.toList().orEmpty() }
        val title = { row: View -> row.findViewById<TextView>(R.id.list_item_media_playout_title)?.text?.toString() }
        runUntil("the recently played rows") { rows().any { title(it) == "Golden Hour" } }
        // mapNotNull drops rows without a title, so this compares every titled row in display
        // order.
        assertEquals(listOf("Golden Hour", "News", "Night Drive", "Paper Planes"), rows().mapNotNull(title))

        rows().first { title(it) == "Golden Hour" }.performClick()
        // The channel stream is requested once when the player starts it and once after the hook,
        // so a count of 2 together with isAudioSnippet false marks the return to the channel.
        runUntil("the hook played and the channel back") { radio.isAudioSnippet.value == false && streamRequests("/channels/hits.mp3") == 2 }
        assertEquals(1, streamRequests("/hooks/golden-hour.mp3"))
        assertEquals(channels[hits], radio.currentEnergyMediaItem.value)
    }

    private fun streamRequests(path: String) =
        StandInServer.requests().count { it["host"] == "streams.station.example" && it["path"] == path }
}
