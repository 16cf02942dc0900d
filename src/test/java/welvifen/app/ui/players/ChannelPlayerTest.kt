package welvifen.app.ui.players

import android.app.Notification
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.room.Room
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welvifen.app.db.RoomDb
import welvifen.app.ui.SharedPrefs
import welvifen.app.ui.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class ChannelPlayerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aStationChosenInThePlayerPlaysWithItsSongInTheSessionAndTheNotification() {
        val stations = stations()
        Room.databaseBuilder(app, RoomDb::class.java, "energy.db.new").allowMainThreadQueries().build()
            .carStreamStationDao().insertAll(*stations)
        val radio = boundRadioService()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val states = radio.recordStates()

        // On Air opens the player on the tapped station; its swiper starts it.
        activity.showPlayer(ChannelPlayer.newInstance(0, true), "ChannelPlayer")
        runUntil("the song in the stream's ICY metadata") { radio.songPlaying.value?.artist != null }

        val nord = stations.first()
        assertTrue(PlaybackStateCompat.STATE_PLAYING in states)
        assertEquals(nord, radio.currentEnergyMediaItem.value)
        assertEquals("nord", SharedPrefs(app).lastPlayedMediaItem)
        // The stand-in's playouts of nord: "Northern Sky" by Elin Berg, started 6 of its 11 minutes ago.
        val song = radio.songPlaying.value!!
        assertEquals("Northern Sky", song.name)
        assertEquals("Elin Berg", song.artist)
        assertEquals(660L, song.duration)
        val metadata = radio.sessionMetadata!!
        assertEquals("Northern Sky", metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE))
        assertEquals("Elin Berg", metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST))
        val notification = shadowOf(radio).lastForegroundNotification
        assertEquals("Northern Sky", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Elin Berg", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }
}
