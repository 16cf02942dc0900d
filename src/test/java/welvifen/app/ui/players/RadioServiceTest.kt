package welvifen.app.ui.players

import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.Observer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer
import welvifen.app.R
import welvifen.app.ui.SharedPrefs

@RunWith(RobolectricTestRunner::class)
class RadioServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Taps pause on the next playing state, as the stand-in's short stream may end soon after. */
    private fun RadioService.pauseOnceItPlays() = playerState.observeForever(object : Observer<Int> {
        override fun onChanged(value: Int) {
            // The observer removes itself before pausing, so it acts once. Since playPause
            // toggles, a second call would start playback again.
            if (value == PlaybackStateCompat.STATE_PLAYING) playerState.removeObserver(this).also { playPause() }
        }
    })

    /**
     * Filters the server's request log by host and path, so a stream counts as fetched only when
     * its own file was requested.
     */
    private fun streamRequests(path: String) =
        StandInServer.requests().filter { it["host"] == "streams.station.example" && it["path"] == path }

    @Test
    fun switchingPausingAndResuming() {
        val service = boundRadioService()
        val states = service.recordStates()
        val jingles = mutableListOf<Boolean>().also { jingles -> service.jinglePlaying.observeForever { jingles += it } }
        // Destructuring takes the first two stations in the order the server lists them.
        val (first, second) = stations()
        service.startPlayingMediaItem(first, SharedPrefs(app), 0)
        runUntil("the first station playing") { PlaybackStateCompat.STATE_PLAYING in states }
        // The jingle flag went true at least once while the first station started.
        assertTrue(true in jingles)

        // The user taps pause as soon as the second station plays.
        service.pauseOnceItPlays()
        states.clear()
        // startPlayingMediaItem returns true here because the item changes; the identical call
        // below returns false.
        assertTrue(service.startPlayingMediaItem(second, SharedPrefs(app), 1))
        assertEquals(second, service.currentEnergyMediaItem.value)
        assertEquals(https(second.streamURL), service.currentSongUrl)
        // Choosing the stream that is already on does not restart it.
        assertFalse(service.startPlayingMediaItem(second, SharedPrefs(app), 1))
        runUntil("the pause") { PlaybackStateCompat.STATE_PAUSED in states }
        // The jingle plays at most once a minute.
        assertEquals(1, jingles.count { it })
        assertTrue(streamRequests("/sued.mp3").isNotEmpty())
        // playWhenReady on the player itself shows that the pause reached ExoPlayer, not only the
        // reported state.
        assertFalse(service.activePlayer.playWhenReady)
        // While paused, the song's artist line holds the paused description with the station's
        // name.
        assertEquals(app.getString(R.string.paused_player_bar_description, second.name), service.songPlaying.value?.artist)

        states.clear()
        service.playPause()
        runUntil("playing again") { PlaybackStateCompat.STATE_PLAYING in states }
        assertEquals(second, service.currentEnergyMediaItem.value)
    }

    @Test
    fun aChannelChosenAfterAPausePlays() {
        val service = boundRadioService()
        val states = service.recordStates()
        // The user taps pause as soon as the station plays (the stand-in's stream is short).
        service.pauseOnceItPlays()
        service.startPlayingMediaItem(stations().first(), SharedPrefs(app), 0)
        runUntil("the pause") { PlaybackStateCompat.STATE_PAUSED in states }

        states.clear()
        // The first channel not flagged as a station, so this step switches to a channel.
        service.startPlayingMediaItem(channels().first { it.isStation == false }, SharedPrefs(app), 0)
        runUntil("the channel playing") { PlaybackStateCompat.STATE_PLAYING in states }
    }

    @Test
    fun reducedMobileDataPlaysTheLowBitrateStream() {
        val service = boundRadioService()
        val nord = stations().first { it.id == "nord" }
        val prefs = SharedPrefs(app)
        // Set before playing, since startPlayingMediaItem is given these prefs when it picks the
        // stream.
        prefs.setReduceMobileData(true)

        val states = service.recordStates()
        service.startPlayingMediaItem(nord, prefs, 0)
        runUntil("the low stream playing") { PlaybackStateCompat.STATE_PLAYING in states }

        // The low stream's URL in its https form with the ua query, not the station's regular
        // stream.
        assertEquals(https(nord.lowStreamURL), service.currentSongUrl)
        assertTrue(streamRequests("/nord-low.mp3").isNotEmpty())
    }
}
