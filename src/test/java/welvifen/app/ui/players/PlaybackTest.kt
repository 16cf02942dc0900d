package welvifen.app.ui.players

import android.app.Notification
import android.content.ComponentName
import android.content.Intent
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.LoadChildrenResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration
import java.util.concurrent.TimeUnit
import welvifen.app.api.GetChannelsService
import welvifen.app.api.GetStationsService
import welvifen.app.api.httpClient
import welvifen.app.models.Channel
import welvifen.app.models.Station
import welvifen.app.ui.MediaBrowserService
import welvifen.app.ui.SharedPrefs
import welvifen.app.ui.SplashScreenViewModel

@RunWith(RobolectricTestRunner::class)
class PlaybackTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun stations(): Array<Station> =
        runBlocking { httpClient.create(GetStationsService::class.java).getStations() }

    private fun channels(): Array<Channel> =
        runBlocking { httpClient.create(GetChannelsService::class.java).getEnergyChannelGroup() }

    /** The service as MainActivity and MediaBrowserService bind it. */
    private fun radioService(): RadioService {
        val service = Robolectric.buildService(RadioService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, RadioService::class.java), service.onBind(Intent())
        )
        return service
    }

    /** ExoPlayer works on its own threads and reports to the main looper, whose clock moves on here. */
    private fun runUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
    }

    private fun RadioService.playing() = playerState.value == PlaybackStateCompat.STATE_PLAYING

    @Test
    fun choosingAStationPlaysItsStreamWithSongMetadataAndNotification() {
        val service = radioService()
        val station = stations().first()

        assertTrue(service.startPlayingMediaItem(station, SharedPrefs(app), 0))
        runUntil("the song of the stream's metadata") { service.songPlaying.value?.artist != null }

        assertEquals(station.streamURL.replace("http://", "https://") + "?ua=App+energy+Android+v4", service.currentSongUrl)
        assertEquals(station, service.currentEnergyMediaItem.value)
        val song = service.songPlaying.value!!
        val metadata = service.mediaSession.controller.metadata
        assertEquals(song.name, metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE))
        assertEquals(song.artist, metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST))
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(song.name, notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(station.id, SharedPrefs(app).lastPlayedMediaItem)
    }

    @Test
    fun switchingPausingAndResuming() {
        val service = radioService()
        val (first, second) = stations()
        service.startPlayingMediaItem(first, SharedPrefs(app), 0)
        runUntil("the first station playing") { service.playing() }

        service.startPlayingMediaItem(second, SharedPrefs(app), 1)
        assertEquals(second, service.currentEnergyMediaItem.value)
        assertTrue(service.currentSongUrl!!.startsWith(second.streamURL.replace("http://", "https://")))
        runUntil("the second station playing") { service.playing() }
        // The same stream again is not restarted.
        assertFalse(service.startPlayingMediaItem(second, SharedPrefs(app), 1))

        service.playPause()
        runUntil("pause") { service.playerState.value == PlaybackStateCompat.STATE_PAUSED }
        assertFalse(service.isPlaying)
        assertEquals(second.name, service.songPlaying.value?.name)

        service.playPause()
        runUntil("resume") { service.playing() }
        assertEquals(PlaybackStateCompat.STATE_PLAYING, service.mediaSession.controller.playbackState.state)
    }

    @Test
    fun reducedMobileDataPlaysTheLowBitrateStream() {
        val service = radioService()
        val station = stations().first()
        val prefs = SharedPrefs(app)
        prefs.setReduceMobileData(true)

        service.startPlayingMediaItem(station, prefs, 0)

        assertEquals(station.lowStreamURL.replace("http://", "https://") + "?ua=App+energy+Android+v4", service.currentSongUrl)
        runUntil("the low stream playing") { service.playing() }
    }

    @Test
    fun playoutsListRecentlyPlayedAndUpNextOfTheChannel() {
        val channel = channels().first()
        val viewModel = PlayerViewModel()

        viewModel.onSongChanged(channel.id)
        runUntil("the playouts") { viewModel.recentlyPlayed.value != null }

        assertTrue(viewModel.recentlyPlayed.value!!.isNotEmpty())
        assertTrue(viewModel.upNext.value!!.isNotEmpty())
        assertEquals(channel.id, viewModel.stationId)
    }

    @Test
    fun sleepTimerStopsPlayback() {
        val service = radioService()
        service.startPlayingMediaItem(stations().first(), SharedPrefs(app), 0)
        runUntil("playing") { service.playing() }

        service.startCountDownTimer(10, app)
        ShadowLooper.idleMainLooper(Duration.ofMinutes(9).toMillis(), TimeUnit.MILLISECONDS)
        val left = service.secondsUntilTimerFinished.value!!
        assertEquals(600L, left.startTime)
        assertTrue(left.secondsUntilFinish in 1..60)
        assertTrue(service.isPlaying)
        ShadowLooper.idleMainLooper(Duration.ofMinutes(1).toMillis(), TimeUnit.MILLISECONDS)
        runUntil("the pause at the end of the timer") { !service.isPlaying }

        assertNull(service.timer.value)
    }

    @Test
    fun mediaBrowserListsStationsThenChannelsAndPlaysTheChosenOne() {
        val viewModel = SplashScreenViewModel(app)
        runBlocking {
            viewModel.loadStations()
            viewModel.loadChannels()
        }
        val service = radioService()
        val browser = Robolectric.buildService(MediaBrowserService::class.java).create().get()
        ShadowLooper.idleMainLooper()

        val result = LoadChildrenResult<MediaBrowserCompat.MediaItem>()
        browser.onLoadChildren("1", result)

        val stations = stations()
        val channels = channels()
        assertEquals(
            stations.map { it.id } + channels.map { it.id },
            result.items.map { it.mediaId }
        )
        assertTrue(result.items.all { it.isPlayable })

        service.mediaSession.controller.transportControls.playFromMediaId(stations[1].id, null)
        ShadowLooper.idleMainLooper()
        assertEquals(stations[1], service.currentEnergyMediaItem.value)
    }
}
