package welvifen.app.ui.players

import android.content.ComponentName
import android.content.Intent
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.room.Room
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import welvifen.app.api.GetChannelsService
import welvifen.app.api.GetStationsService
import welvifen.app.api.httpClient
import welvifen.app.db.RoomDb
import welvifen.app.models.Channel
import welvifen.app.models.Station

/** Stations and channels as the app loads them from the stand-in server. */
fun stations(): Array<Station> = runBlocking { httpClient.create(GetStationsService::class.java).getStations() }

fun channels(): Array<Channel> = runBlocking { httpClient.create(GetChannelsService::class.java).getEnergyChannelGroup() }

/** Stores stations and channels in Room, as the app's start does. */
fun store(stations: Array<Station> = arrayOf(), channels: Array<Channel> = arrayOf()) {
    // Room opens a file by this name; a different name would write rows the app never reads.
    val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), RoomDb::class.java, "energy.db.new")
        .allowMainThreadQueries().build()
    db.carStreamStationDao().insertAll(*stations)
    db.carStreamChannelDao().insertAll(*channels)
}

/** A created RadioService, bound as MainActivity and MediaBrowserService bind it. */
fun boundRadioService(): RadioService {
    val app = RuntimeEnvironment.getApplication()
    // Created only, not started: tests drive it through the binder.
    val service = Robolectric.buildService(RadioService::class.java).create().get()
    // From here on, bindService for RadioService in this app gets this service's binder.
    shadowOf(app).setComponentNameAndServiceForBindService(
        ComponentName(app, RadioService::class.java), service.onBind(Intent())
    )
    return service
}

/**
 * ExoPlayer plays on its own threads and reports to the main looper; the clock moves on in small
 * steps here. Robolectric's audio track takes PCM at once, so the short stand-in stream plays
 * through within a step or two: tests look at the states the service reported ([recordStates]).
 */
fun runUntil(what: String, condition: () -> Boolean) {
    // Thirty seconds of wall-clock time, not of the looper's clock.
    val end = System.currentTimeMillis() + 30_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        // Each pass moves the main looper's clock 10 ms; the sleep lets ExoPlayer's threads post
        // their reports.
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
        Thread.sleep(2)
    }
}

/** Every state the service reports from now on, in order. */
fun RadioService.recordStates(): MutableList<Int> =
    mutableListOf<Int>().also { states -> playerState.observeForever { states += it } }

/** The player that the stream manager drives (local, as no cast session is open). */
val RadioService.activePlayer: Player
    get() = ExoStreamPlayer::class.java.getDeclaredField("player").apply { isAccessible = true }
        .get(exoStreamPlayer) as Player

fun https(url: String?) = url!!.replace("http://", "https://") + "?ua=App+energy+Android+v4"

/** The compat media session's implementation, which holds what the session was given. */
private val RadioService.sessionImpl: Any
    get() = MediaSessionCompat::class.java.getDeclaredField("mImpl").apply { isAccessible = true }.get(mediaSession)!!

/**
 * The metadata the media session holds: Robolectric has no session service, so a media controller
 * does not see it and the compat session's own copy is read.
 */
val RadioService.sessionMetadata: MediaMetadataCompat?
    get() {
        val impl = sessionImpl
        var type: Class<*> = impl.javaClass
        // Walks up from the implementation's class to the first one that declares mMetadata.
        while (type.declaredFields.none { it.name == "mMetadata" }) type = type.superclass
        return type.getDeclaredField("mMetadata").apply { isAccessible = true }.get(impl) as MediaMetadataCompat?
    }

/** The session's callback: Robolectric's media controller passes no commands on, so tests call it. */
val RadioService.sessionCallback: MediaSessionCompat.Callback
    get() = Class.forName("android.support.v4.media.session.MediaSessionCompat\$MediaSessionImpl")
        .getMethod("getCallback").apply { isAccessible = true }.invoke(sessionImpl) as MediaSessionCompat.Callback
