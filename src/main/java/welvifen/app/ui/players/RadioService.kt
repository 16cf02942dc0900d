/*
 * Runs radio playback as a bound service that ties a stream player and an ad-stream manager to a
 * media session and publishes playback status through LiveData. Starting an item builds the stream
 * URL, resets progress and passes the URL to the stream manager, whose listener turns in-stream
 * metadata into the current song, session metadata and a notification. Player state callbacks
 * become session states and notification updates, and a main-thread loop recomputes progress twice
 * a second. System controls and voice search come in through media-session callbacks that reuse
 * playPause, seekTo and startPlayingMediaItem, and a countdown timer can pause playback later.
 */
package welvifen.app.ui.players

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.media.session.MediaButtonReceiver

import com.ad.core.adBaseManager.AdBaseManager
import com.ad.core.streaming.AdManagerStreamingSettings
import com.ad.core.streaming.AdStreamManager
import com.ad.core.streaming.DvrBufferInfo
import com.google.android.exoplayer2.Player
import com.obleno.common.AdPlayer
import com.obleno.core.streaming.OblenoAdStreamManager

import java.text.SimpleDateFormat
import java.util.Locale

import welvifen.app.AnalyticsHelper
import welvifen.app.R
import welvifen.app.models.Channel
import welvifen.app.models.EnergyMediaItem
import welvifen.app.models.EnergyMediaItemType
import welvifen.app.models.Song
import welvifen.app.models.Station
import welvifen.app.ui.SharedPrefs
import welvifen.app.ui.widgets.TimerTime

/**
 * Implements PlaybackStateListener so the player reports its state changes to
 * onPlaybackStateChanged; the registration happens in onCreate.
 */
class RadioService : Service(), PlaybackStateListener {
    /**
     * Returned to every client in onBind; clients reach this instance through
     * RadioBinder.getService.
     */
    private val binder: RadioBinder = RadioBinder()
    /**
     * Last URL passed to streamManager.play, including the https rewrite and query suffix, and
     * null until something starts. playPause uses null to choose between starting the saved item
     * and resuming, and startPlayingMediaItem compares against it to avoid restarting the same
     * stream.
     */
    var currentSongUrl: String? = null
    /**
     * Both are created in onCreate, and any access before that throws. Pause and resume go through
     * streamManager, which drives this player as its ad player, while seeks go to the player
     * directly.
     */
    lateinit var exoStreamPlayer: ExoStreamPlayer
    lateinit var streamManager: OblenoAdStreamManager
    lateinit var mediaSession: MediaSessionCompat
        private set
    /**
     * Index of the current item within its list. It is set by startPlayingMediaItem or
     * initWithoutPlaying and reused when playPause or cancelAudioSnippet restarts the item.
     */
    var sliderPosition: Int = 0
    /**
     * Set by every seek or skip; the progress loop then drops one tick and clears it.
     */
    private var firstTickAfterSeek = false
    /**
     * Remembers whether the last accepted start chose the low-bandwidth stream, so
     * cancelAudioSnippet can restart with the same choice without SharedPrefs.
     */
    private var isMobileReducedBySetting = false

    /**
     * Song shown in the player bar and notification. Metadata songs carry a duration in seconds
     * and a start time in epoch milliseconds. Placeholder songs built on pause, at init or for
     * seekable items have null timestamps.
     */
    private val _songPlaying: MutableLiveData<Song?> = MutableLiveData()
    val songPlaying: LiveData<Song?> = _songPlaying
    /**
     * Holds PlaybackStateCompat state constants and is set only in onPlaybackStateChanged.
     */
    private val _playerState: MutableLiveData<Int> = MutableLiveData()
    val playerState: LiveData<Int> = _playerState
    private val _songProgress: MutableLiveData<Int> = MutableLiveData()
    val songProgress: LiveData<Int> = _songProgress
    private val _songProgressSeconds: MutableLiveData<Long?> = MutableLiveData()
    val songProgressSeconds: LiveData<Long?> = _songProgressSeconds
    private val _isChromecast: MutableLiveData<Boolean> = MutableLiveData(false)
    val isChromecast: LiveData<Boolean> = _isChromecast
    private val _isSeekable: MutableLiveData<Boolean> = MutableLiveData(false)
    val isSeekable: LiveData<Boolean> = _isSeekable
    private val _isAudioSnippet: MutableLiveData<Boolean> = MutableLiveData(false)
    val isAudioSnippet: LiveData<Boolean> = _isAudioSnippet
    private val _currentAudioSnippet: MutableLiveData<Song?> = MutableLiveData(null)
    val currentAudioSnippet: LiveData<Song?> = _currentAudioSnippet
    private val _currentEnergyMediaItem: MutableLiveData<EnergyMediaItem?> = MutableLiveData(null)
    val currentEnergyMediaItem: LiveData<EnergyMediaItem?> = _currentEnergyMediaItem
    private val _jinglePlaying: MutableLiveData<Boolean> = MutableLiveData(false)
    val jinglePlaying: LiveData<Boolean> = _jinglePlaying
    /**
     * Updated once per second by the running countdown.
     */
    private val _secondsUntilTimerFinished: MutableLiveData<TimerTime> = MutableLiveData()
    val secondsUntilTimerFinished: LiveData<TimerTime> = _secondsUntilTimerFinished
    /**
     * Current countdown, or null when none runs; startCountDownTimer cancels any earlier timer
     * before replacing it.
     */
    private val _timer: MutableLiveData<CountDownTimer?> = MutableLiveData()
    val timer: LiveData<CountDownTimer?> = _timer
    /**
     * True when the running timer is meant to stop at the end of the current show; a start of
     * another main item cancels such a timer.
     */
    private var isNextShowTimer = false
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Lookup tables for media-session requests by id or search. They stay empty until
     * setAllMediaStreams is called, so those requests do nothing before then.
     */
    private var channels: Array<Channel> = arrayOf()
    private var stations: Array<Station> = arrayOf()

    /**
     * Local binder; clients in the same process cast the IBinder to this class and call
     * getService.
     */
    inner class RadioBinder : Binder() {
        fun getService() = this@RadioService
    }

    override fun onCreate() {
        super.onCreate()
        // The session handles media buttons and transport controls; its callbacks are attached
        // later in createMediaSessionCallbacks.
        mediaSession = MediaSessionCompat(this, "energy")
        mediaSession.setFlags(
            MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
        )
        // The player also gets the session, and this service registers as its state listener
        // before the stream manager wraps it.
        exoStreamPlayer = ExoStreamPlayer(this, mediaSession)
        exoStreamPlayer.setPlaybackStateListener(this@RadioService)
        val managerSettings =
            AdManagerStreamingSettings.Builder()
                .adPlayerInstance(exoStreamPlayer)
                .build()
        streamManager = OblenoAdStreamManager(managerSettings)
        streamManager.addListener(adListener)
        // The progress loop starts here and keeps running until onDestroy removes it.
        createProgressionUpdater()
        createMediaSessionCallbacks()

        // On API 26 and above a notification is posted right away; _songPlaying has no value yet,
        // so it goes out with a null song.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.showNotification(
                applicationContext,
                stateBuilder.build(),
                this@RadioService,
                _songPlaying.value,
                mediaSession,
                true
            )
        }
    }

    /**
     * Handles the stream manager's events. Most of them only log, the pause event refreshes the
     * notification, and metadata changes update the song and session.
     */
    private val adListener: AdStreamManager.Listener =
        object : AdStreamManager.Listener {
            override fun willStartPlayingUrl(adStreamManager: AdStreamManager, url: Uri) {
                println("Will start playing url: $url")
            }

            override fun didFinishPlayingUrl(adStreamManager: AdStreamManager, url: Uri) {
                println("Did finish playing url: $url")
            }

            override fun didPausePlayingUrl(adStreamManager: AdStreamManager, url: Uri) {
                println("Did paused playing url: $url")
                // On pause the notification shows only the current item's name and image, with no
                // artist or timestamps.
                val songWithoutTimestamps =
                    Song(
                        currentEnergyMediaItem.value?.name,
                        null,
                        currentEnergyMediaItem.value?.imageURL,
                        null,
                        null
                    )

                NotificationHelper.showNotification(
                    applicationContext,
                    stateBuilder.build(),
                    this@RadioService,
                    songWithoutTimestamps,
                    mediaSession,
                    false
                )
            }

            override fun didResumePlayingUrl(adStreamManager: AdStreamManager, url: Uri) {
                println("Did resume playing url: $url")
            }

            override fun onDvrMetadataReceived(
                adStreamManager: AdStreamManager,
                dvrBufferInfo: DvrBufferInfo?
            ) {
                println("On Dvr metadata received")
            }

            override fun adBreakStarted(
                adStreamManager: AdStreamManager,
                adBaseManager: AdBaseManager
            ) {
                println("Ad break started: adBaseManager $adBaseManager")
            }

            override fun adBreakEnded(
                adStreamManager: AdStreamManager,
                adBaseManager: AdBaseManager
            ) {
                println("Ad break ended: adBaseManager $adBaseManager")
            }

            override fun onError(adStreamManager: AdStreamManager, error: Error) {
                println("Error - ${error.message} for adStreamManager: $adStreamManager")
            }

            override fun onMetadataChanged(
                adStreamManager: AdStreamManager,
                metadataItem: AdPlayer.MetadataItem
            ) {
                // the quoted parts hold "artist ˗ title" and the image URL with duration and start time
                val values: List<String> = metadataItem.value.split("\"")
                if (metadataItem.value.length != 0 && values.size >= 4) {
                    // Without the separator the list has one element, so the whole text becomes
                    // the artist and the title is empty.
                    val titles: List<String> = values[1].split(" \u02d7 ")
                    val uri = Uri.parse(values[3])
                    // A missing duration gives 0, and the progress loop then clamps the shown
                    // seconds to 0.
                    val duration: Long = uri.getQueryParameter("duration")?.toLong() ?: 0
                    val startedAtString: String =
                        uri.getQueryParameter("startedAt")?.replace(" ", "+") ?: "1970-01-01T00:00:00+0200"
                    // The z pattern reads offsets such as +0200, and the parsed millisecond time
                    // feeds the progress loop's wall-clock calculation.
                    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz")
                    val startedAtTime = format.parse(startedAtString).time
                    val subTitle = titles[0]
                    val title = if (titles.size > 1) titles[1] else ""

                    // notify the system that the metadata have changed
                    mediaSession.setMetadata(
                        MediaMetadataCompat.Builder()
                            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, values[3])
                            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, subTitle)
                            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                            .build()
                    )

                    // The second text part is the title and the first part is the artist, with the
                    // image URL, duration in seconds and start time in epoch milliseconds.
                    val song =
                        Song(
                            title,
                            subTitle,
                            values[3],
                            duration,
                            startedAtTime
                        )

                    // Once this song is set, the progress loop measures elapsed time from its
                    // start time on the next tick.
                    _songPlaying.value = song
                    NotificationHelper.showNotification(
                        applicationContext,
                        stateBuilder.build(),
                        this@RadioService,
                        song,
                        mediaSession
                    )
                }
            }
        }

    /**
     * Requests from system controls, headsets and voice search arrive at these callbacks.
     */
    private fun createMediaSessionCallbacks() {
        mediaSession.setCallback(
            object : MediaSessionCompat.Callback() {
                override fun onSeekTo(pos: Long) {
                    super.onSeekTo(pos)
                    seekTo(pos)
                }

                // Both play and pause toggle through playPause, so a play request while already
                // playing pauses.
                override fun onPlay() {
                    super.onPlay()
                    playPause()
                }

                override fun onPause() {
                    super.onPause()
                    playPause()
                }

                // Stop only pauses the stream; the service and session stay alive.
                override fun onStop() {
                    super.onStop()
                    pause()
                }

                override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
                    super.onPlayFromMediaId(mediaId, extras)

                    // Ids are compared exactly, first against stations and then against channels,
                    // and the matching index becomes the slider position.
                    val stationIndex = stations.indexOfFirst { it.id == mediaId }
                    if (stationIndex != -1) {
                        startPlayingMediaItem(stations[stationIndex], null, stationIndex)
                    }
                    val channelIndex = channels.indexOfFirst { it.id == mediaId }
                    if (channelIndex != -1) {
                        startPlayingMediaItem(channels[channelIndex], null, channelIndex)
                    }
                }

                override fun onPlayFromSearch(query: String?, extras: Bundle?) {
                    super.onPlayFromSearch(query, extras)
                    var cleanedQuery = query
                    if (query.isNullOrEmpty() || query == "Zürich") { // an empty query or "Zürich" plays the Zürich station
                        val zuerich = stations.indexOfFirst { it.id == "zuerich" }
                        if (zuerich != -1) startPlayingMediaItem(stations[zuerich], null, zuerich)
                    } else {
                        // Spoken decade words are mapped to the "80s" and "90s" ids.
                        cleanedQuery = query.lowercase(Locale.getDefault())
                        if (cleanedQuery.contains("eighties")) cleanedQuery = "80s"
                        if (cleanedQuery.contains("nineties")) cleanedQuery = "90s"

                        // The lowercased query must equal an id or a lowercased name exactly;
                        // partial names do not match.
                        val stationIndex = stations.indexOfFirst { it.id == cleanedQuery || it.name.lowercase(Locale.getDefault()) == cleanedQuery }
                        if (stationIndex != -1) startPlayingMediaItem(stations[stationIndex], null, stationIndex)

                        val channelIndex = channels.indexOfFirst { it.id == cleanedQuery || it.name.lowercase(Locale.getDefault()) == cleanedQuery }
                        if (channelIndex != -1) startPlayingMediaItem(channels[channelIndex], null, channelIndex)
                    }
                }
            }
        )
    }

    private fun createProgressionUpdater() {
        mainHandler.post(
            object : Runnable {
                // This loop reschedules itself every 500 ms on the main looper for the life of the
                // service and stops when it is destroyed. It only updates progress while a song is set.
                override fun run() {
                    // Live example: a song that started 90 s ago with a 180 s duration gives
                    // currentSecond 90 and 50 percent. After 200 s the seconds stay at 180 and the
                    // percentage is capped at 100. Seekable items use the player position and
                    // duration in milliseconds instead.
                    songPlaying.value?.let {
                        val percentage: Float
                        val currentSecond =
                            if (_isSeekable.value == true)
                                exoStreamPlayer.currentTime.toLong() / 1000
                            else
                                (System.currentTimeMillis() - (it.startedAtTime ?: 0)) / 1000
                        if (_isSeekable.value == true)
                            percentage =
                                (exoStreamPlayer.currentTime.toFloat() / exoStreamPlayer.duration.toFloat()) * 100f
                        else
                            percentage = (currentSecond.toFloat() / (it.duration?.toFloat() ?: 1f)) * 100f
                        // A tick that follows a seek publishes nothing, so the next values come
                        // from a later read of the player.
                        if (!firstTickAfterSeek) {
                            _songProgressSeconds.value = minOf(currentSecond, it.duration ?: 0)
                            _songProgress.value = if ( percentage > 100 ) 100 else percentage.toInt()
                        } else {
                            firstTickAfterSeek = false
                        }
                    }
                    mainHandler.postDelayed(this, 500)
                }
            }
        )
    }

    fun setJinglePlaying(value: Boolean) {
        _jinglePlaying.value = value
    }

    /**
     * This call and the seek methods below flag the seek so the progress loop drops its next tick.
     */
    fun skipSeconds(sec: Int) {
        exoStreamPlayer.skipSeconds(sec)
        firstTickAfterSeek = true
    }

    /**
     * A minutes value of -1 selects after-show mode, where the timer runs for at most 60 minutes
     * and pauses playback as soon as the station's show name changes. In that mode nothing starts
     * when no show name is known.
     */
    fun startCountDownTimer(minutes: Long, context: Context) {
        AnalyticsHelper.logSelectedContent(context, getString(R.string.firebase_type_bigplayer), getString(R.string.firebase_item_timer))
        val selectedMinutes = if (minutes == -1L) 60 else minutes
        val showTitle = getCurrentShowName()
        if (minutes != -1L || showTitle != null) {
            isNextShowTimer = minutes == -1L
            timer.value?.cancel()
            _timer.value =
                object : CountDownTimer(selectedMinutes * 1000 * 60, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        _secondsUntilTimerFinished.value = TimerTime(
                            millisUntilFinished / 1000,
                            minutes * 60
                        )
                        // Each second the show name is compared with the one captured when the
                        // timer started.
                        if (minutes == -1L && showTitle != getCurrentShowName()) {
                            pause()
                            cancelCountDownTimer()
                        }
                    }

                    // When time runs out, playback pauses and the timer LiveData is cleared.
                    override fun onFinish() {
                        pause()
                        cancelCountDownTimer()
                    }
                }.start()
        }
    }

    fun setChromecastActive(value: Boolean) {
        _isChromecast.value = value
    }

    /**
     * Only stations carry a show name; channels give null, and so does having no item.
     */
    private fun getCurrentShowName(): String? {
        val currentMediaItem = currentEnergyMediaItem.value
        if (currentMediaItem !is Station ) return null

        return currentMediaItem.currentShowName
    }

    /**
     * Uses the same test as the after-show guard in startCountDownTimer.
     */
    fun canShowAfterShowTimerOption(): Boolean {
        return getCurrentShowName() != null
    }

    fun seekBy(timeMs: Long) {
        exoStreamPlayer.seekBy(timeMs)
        firstTickAfterSeek = true
    }

    fun seekTo(timeMs: Long) {
        exoStreamPlayer.seekTo(timeMs)
        firstTickAfterSeek = true
    }

    /**
     * While a snippet plays, any toggle ends it and returns to the item. While playing, it pauses,
     * first swapping in a paused placeholder for channels and stations. Before anything has
     * started, it starts the saved item with the user's data setting. Otherwise it resumes.
     */
    fun playPause() {
        if (_isAudioSnippet.value == true) {
            cancelAudioSnippet()
        } else if (isPlaying) {
            val currentEMI = currentEnergyMediaItem.value
            if (currentEMI is Channel || currentEMI is Station) {
                // The placeholder uses the paused description string, and the session metadata is
                // set to match so system controls show the paused text.
                val pausedDescription = getString(R.string.paused_player_bar_description, currentEMI.name)
                val songWithoutTimestamps =
                    Song(
                        currentEMI.name,
                        pausedDescription,
                        currentEMI.imageURL,
                        null,
                        null
                    )
                _songPlaying.value = songWithoutTimestamps
                mediaSession.setMetadata(
                    MediaMetadataCompat.Builder()
                        .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, currentEMI?.imageURL)
                        .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, pausedDescription)
                        .putString(MediaMetadataCompat.METADATA_KEY_TITLE, currentEMI?.name)
                        .build()
                )
            }

            pause()
        } else if (currentSongUrl == null) {
            // currentSongUrl is null only before any start, for example after initWithoutPlaying
            // restored an item; this path starts it with the saved data preference.
            val currentEMI = currentEnergyMediaItem.value
            if (currentEMI is Channel || currentEMI is Station) {
                startPlayingMediaItem(currentEMI, SharedPrefs(this), sliderPosition)
            }
        } else {
            if (isSeekable.value == false) exoStreamPlayer.seekToDefaultPosition()
            play()
        }
    }

    /**
     * Restarts the main item, which is still in currentEnergyMediaItem because snippet starts
     * never replace it. fromPlayerSwitch bypasses the same-URL check, and the stored seekable
     * flag, slider position and data mode restore the earlier setup. Does nothing if nothing was
     * ever started.
     */
    fun cancelAudioSnippet() {
        if (currentSongUrl != null) {
            startPlayingMediaItem(
                currentEnergyMediaItem.value!!,
                null,
                sliderPosition,
                isSeekable.value!!,
                true,
                false,
                isMobileReducedBySetting
            )
        }
    }

    val isPlaying: Boolean
        get() = exoStreamPlayer.isPlaying

    fun pause() {
        streamManager.pause()
    }

    private fun play() {
        streamManager.resume()
    }

    /**
     * Returns false and changes nothing when the built URL equals the current one and
     * fromPlayerSwitch is false. Otherwise it resets progress, publishes the new state, starts
     * playback and returns true.
     */
    fun startPlayingMediaItem(
        mediaItem: EnergyMediaItem,
        sharedPrefs: SharedPrefs? = null,
        position: Int,
        seekable: Boolean = false,
        fromPlayerSwitch: Boolean = false,
        asAudioSnippet: Boolean = false,
        isMobileDataReduced: Boolean? = null
    ): Boolean {
        // The low-bandwidth URL is used if either the saved preference or the explicit flag asks
        // for it.
        val newMediaItemURL =
            if (sharedPrefs?.isMobileDataReduced() == true || isMobileDataReduced == true) mediaItem.lowStreamURL
            else mediaItem.streamURL
        val userAgentAddendum = "?ua=App+energy+Android+v4"
        val correctURL = newMediaItemURL?.replace("http://", "https://") + userAgentAddendum
        if (currentSongUrl.equals(correctURL) && !fromPlayerSwitch) return false
        isMobileReducedBySetting = sharedPrefs?.isMobileDataReduced() == true || isMobileDataReduced == true
        // Only channels and stations are saved as last played, and only when prefs were passed.
        if ((mediaItem.type == EnergyMediaItemType.CHANNEL || mediaItem.type == EnergyMediaItemType.STATION)) {
            sharedPrefs?.setLastPlayedMediaItem(mediaItem)
        }
        currentSongUrl = correctURL
        // The snippet flag as it stood before this call is kept and handed to the player below.
        val isAudioSnippetTemp = _isAudioSnippet.value ?: false
        _isAudioSnippet.value = asAudioSnippet
        // Progress and song are cleared, so the loop publishes nothing until new metadata or a
        // placeholder song arrives.
        _songProgressSeconds.value = 0
        _songProgress.value = 0
        _songPlaying.value = null
        _currentAudioSnippet.value = null
        // Seekable items get a placeholder with no duration; onPlaybackStateChanged fills in the
        // duration once the player is ready.
        if (seekable) {
            _songPlaying.value =
                Song(
                    mediaItem.name,
                    mediaItem.description,
                    mediaItem.imageURL,
                    null,
                    null
                )
        } else if (asAudioSnippet) {
            // A snippet is shown under the current item's name and image, with the snippet's own
            // name as its description.
            val audioSnippet =
                Song(
                    currentEnergyMediaItem.value?.name,
                    null,
                    currentEnergyMediaItem.value?.imageURL,
                    null,
                    null
                )
            audioSnippet.description = mediaItem.name
            _currentAudioSnippet.value = audioSnippet

            NotificationHelper.showNotification(
                applicationContext,
                stateBuilder.build(),
                this@RadioService,
                audioSnippet,
                mediaSession,
                true
            )
        }
        // Only non-snippet starts change the current item, seekable flag and slider position,
        // which lets cancelAudioSnippet return to them.
        if (!asAudioSnippet) {
            _isSeekable.value = seekable
            sliderPosition = position
            _currentEnergyMediaItem.value = mediaItem

            if (isNextShowTimer) cancelCountDownTimer()
        }
        exoStreamPlayer.setNextLoadableMediaItem(mediaItem, isAudioSnippetTemp)
        streamManager.play(correctURL)
        return true
    }

    /**
     * Sets up the item and a paused notification without touching the player. currentSongUrl stays
     * as it was, so if nothing has played yet, the next playPause starts this item.
     */
    fun initWithoutPlaying(cEMI: EnergyMediaItem, sliderPosition: Int) {
        this.sliderPosition = sliderPosition
        _currentEnergyMediaItem.value = cEMI
        val songWithoutTimestamps =
            Song(
                cEMI.name,
                getString(R.string.paused_player_bar_description, cEMI.name),
                cEMI.imageURL,
                null,
                null
            )
        _songPlaying.value = songWithoutTimestamps
        NotificationHelper.showNotification(
            applicationContext,
            stateBuilder.build(),
            this@RadioService,
            _songPlaying.value,
            mediaSession,
            true
        )
    }

    fun cancelCountDownTimer() {
        timer.value?.cancel()
        _timer.value = null
    }

    val mediaType: EnergyMediaItemType?
        get() = currentEnergyMediaItem.value?.type

    /**
     * Fetched from the player on every access.
     */
    private val stateBuilder: PlaybackStateCompat.Builder
        get() = exoStreamPlayer.getStateBuilder()

    fun setAllMediaStreams(
        channels: Array<Channel>,
        stations: Array<Station>
    ) {
        this.channels = channels
        this.stations = stations
    }

    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    /**
     * Media button intents delivered to the service are handed to the session, which then calls
     * the callbacks set in createMediaSessionCallbacks.
     */
    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        MediaButtonReceiver.handleIntent(mediaSession, intent)
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * When the app's task is removed, the player is reset, the foreground notification is removed
     * and the service stops itself.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        exoStreamPlayer.reset()
        stopForeground(true)
        stopSelf()
    }

    override fun onDestroy() {
        // A null token removes every pending callback, including the progress loop.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Ready with playWhenReady gives playing, buffering gives buffering, and idle or ended gives
     * none. The result is then published to LiveData, the session and, if a song is set, the
     * notification.
     */
    override fun onPlaybackStateChanged(
        playbackState: Int,
        playWhenReady: Boolean
    ) {
        val isAudioSnippet = _isAudioSnippet.value == true
        // Ready with playWhenReady false keeps this paused default, as does any state not handled
        // below.
        var state = PlaybackStateCompat.STATE_PAUSED
        if (playbackState == Player.STATE_READY && playWhenReady) {
            // A song with no duration is rebuilt with the player's duration in seconds, for
            // example 245,000 ms gives 245, and its description is dropped.
            if (_songPlaying.value != null && _songPlaying.value?.duration == null) {
                _songPlaying.setValue(
                    Song(
                        _songPlaying.value!!.name,
                        null,
                        _songPlaying.value!!.imageURL,
                        exoStreamPlayer.duration.toLong() / 1000,
                        null
                    )
                )
                NotificationHelper.showNotification(
                    applicationContext,
                    stateBuilder.build(),
                    this@RadioService,
                    _songPlaying.value,
                    mediaSession
                )
            }
            state = PlaybackStateCompat.STATE_PLAYING
        } else if (playbackState != Player.STATE_READY) {
            if (playbackState == Player.STATE_BUFFERING) {
                state = PlaybackStateCompat.STATE_BUFFERING
            } else {
                // An ended snippet hands playback back to the main item.
                if (playbackState == Player.STATE_ENDED && isAudioSnippet) {
                    cancelAudioSnippet()
                }
                state = PlaybackStateCompat.STATE_NONE
            }
        }
        // This runs only for player states other than buffering and ready. It also skips idle and
        // skips any item that was an audio snippet when this method began. The snippet test
        // re-reads the LiveData after cancelAudioSnippet may already have cleared it.
        if (playbackState != Player.STATE_IDLE &&
            !(_isAudioSnippet.value == false && playbackState == Player.STATE_ENDED) &&
            state == PlaybackStateCompat.STATE_NONE &&
            !isAudioSnippet
        ) {
            // Rewinds to the start and pauses.
            seekTo(0L)
            pause()
        }
        // Position is in milliseconds and the playback speed is normal.
        stateBuilder.setState(state, exoStreamPlayer.currentTime.toLong(), 1.0f)
        _playerState.value = state
        mediaSession.setPlaybackState(stateBuilder.build())
        if (_songPlaying.value != null) {
            NotificationHelper.showNotification(
                applicationContext,
                stateBuilder.build(),
                this@RadioService,
                _songPlaying.value,
                mediaSession
            )
        }
    }
}
