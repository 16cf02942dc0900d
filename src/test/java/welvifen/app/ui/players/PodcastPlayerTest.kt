package welvifen.app.ui.players

import android.support.v4.media.session.PlaybackStateCompat
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import welvifen.app.R
import welvifen.app.models.Podcast
import welvifen.app.ui.main.MainActivity
import welvifen.app.ui.main.SharedViewModel

@RunWith(RobolectricTestRunner::class)
class PodcastPlayerTest {
    @Test
    fun anEpisodeOfThePlaylistPlaysSeekableWithItsNameAndDate() {
        val radio = boundRadioService()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The episodes as a podcast's profile builds them from its feed.
        val episodes = listOf(
            Podcast("Episode 2: On air at dawn", "Tue, 08 Dec 2026 06:00:00 +0000",
                "https://streams.station.example/podcasts/talk-2.mp3", arrayOf(), "How a morning show is made.", "talk-2"),
            Podcast("Episode 1: First words", "Tue, 01 Dec 2026 06:00:00 +0000",
                "https://streams.station.example/podcasts/talk-1.mp3", arrayOf(), "The hosts introduce themselves.", "talk-1")
        )
        ViewModelProvider(activity)[SharedViewModel::class.java].currentPodcastPlaylist.value = episodes
        val states = radio.recordStates()

        // Index 1 is the playlist's second entry, the first episode, which is what every check
        // below expects.
        val player = PodcastPlayer.newInstance(1)
        activity.showPlayer(player, PodcastPlayer.TAG)
        runUntil("the episode playing") { PlaybackStateCompat.STATE_PLAYING in states }

        assertEquals(episodes[1], radio.currentEnergyMediaItem.value)
        assertEquals(true, radio.isSeekable.value)
        assertEquals("Episode 1: First words", radio.songPlaying.value?.name)
        assertTrue(StandInServer.requests().any { it["path"] == "/podcasts/talk-1.mp3" })
        val view = player.requireView()
        assertEquals("Episode 1: First words", view.findViewById<TextView>(R.id.stationName)!!.text.toString())
        // The date line is the episode's feed date reduced to day, full month name and year, with
        // no weekday or time.
        assertEquals("01. December 2026", view.findViewById<TextView>(R.id.stationSongName)!!.text.toString())
    }
}
