/*
 * Checks the player bar at MainActivity's start. With a last played station stored and automatic
 * start off, the bound RadioService shows that station paused in the bar and in the foreground
 * notification. It plays the station only after the bar's button is tapped. With automatic start
 * on, a new MainActivity start plays the stored item at once. The checks use the states the
 * service recorded, not the player's live state.
 */
package welvifen.app.ui.players

import android.app.Notification
import android.support.v4.media.session.PlaybackStateCompat
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welvifen.app.R
import welvifen.app.ui.SharedPrefs
import welvifen.app.ui.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class PlayerBarTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theLastPlayedStationWaitsPausedInTheBarUntilItsButtonOrAutoStartPlaysIt() {
        val stations = stations()
        // The stations are stored in Room before the activity starts, as the app's start does.
        store(stations)
        val sued = stations.first { it.id == "sued" }
        SharedPrefs(app).setLastPlayedMediaItem(sued)
        val radio = boundRadioService()
        // Recording starts before the activity is built, so no state reported during its setup is
        // missed.
        val states = radio.recordStates()

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runUntil("the bar") { activity.findViewById<TextView>(R.id.playerBarSongName)!!.text.isNotEmpty() }
        val paused = app.getString(R.string.paused_player_bar_description, sued.name)
        assertEquals(sued, radio.currentEnergyMediaItem.value)
        assertEquals(sued.name, activity.findViewById<TextView>(R.id.playerBarSongName)!!.text.toString())
        assertEquals(paused, activity.findViewById<TextView>(R.id.playerBarSongSubtitle)!!.text.toString())
        assertEquals(paused, shadowOf(radio).lastForegroundNotification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // Nothing has played yet: with automatic start off, the restored station only waits.
        assertTrue(PlaybackStateCompat.STATE_PLAYING !in states)

        activity.findViewById<android.view.View>(R.id.imageView12)!!.performClick()
        runUntil("the station playing") { PlaybackStateCompat.STATE_PLAYING in states }
        // The expected URL is the station's stream in the https form with the ua query that https
        // builds.
        assertEquals(https(sued.streamURL), radio.currentSongUrl)

        // With automatic start on, the app's next start plays the last played item at once.
        SharedPrefs(app).setLastPlayedMediaItem(stations.first())
        SharedPrefs(app).setAutomaticStart(true)
        // Cleared so that the next wait matches only states reported after this start, not the
        // earlier playing state.
        states.clear()
        // This second activity binds the same service instance that boundRadioService registered,
        // so radio's recorded states cover this start.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        runUntil("the last played station playing") { PlaybackStateCompat.STATE_PLAYING in states }
        assertEquals(stations.first(), radio.currentEnergyMediaItem.value)
    }
}
