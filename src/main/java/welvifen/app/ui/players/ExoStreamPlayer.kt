/*
 * Wraps a local ExoPlayer and a Cast player behind the AdPlayer interface. The mutable `player`
 * field points at whichever one is active, and activateChromecast swaps it together with the
 * listener registration and the media session binding. load turns a URL into a MediaItem. For
 * items that are neither SONG nor PODCAST, it may first play a jingle on a throwaway player and
 * prepare the stream only once that jingle starts. Player.Listener callbacks are mapped onto
 * AdPlayer.Status and fanned out to the registered AdPlayer.Listener list.
 * setNextLoadableMediaItem should run before load, because the item's type decides jingle, muting
 * and fade-in.
 */
package welvifen.app.ui.players

import android.animation.ValueAnimator
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.obleno.common.AdPlayer
import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState
import com.google.android.exoplayer2.BasePlayer
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.util.MimeTypes
import org.joda.time.LocalDateTime
import welvifen.app.R
import welvifen.app.models.EnergyMediaItem
import welvifen.app.models.EnergyMediaItemType
import welvifen.app.ui.SharedPrefs

class ExoStreamPlayer(private val radioService: RadioService, mediaSession: MediaSessionCompat) :
    Player.Listener, AdPlayer {

    companion object {
        /**
         * Bundle key under which load stores the ordinal of the item's EnergyMediaItemType, so
         * reordering that enum changes what stored values mean.
         */
        private const val MEDIA_TYPE_EXTRA = "MediaType"
    }

    private val exoPlayer: SimpleExoPlayer
    private var mediaSessionConnector: MediaSessionConnector

    /**
     * Decides which branch load takes and which player activateChromecast binds.
     */
    private var castActive = false
    private val castHelper: CastHelper
    private val castPlayer: CastPlayer
    /**
     * Either exoPlayer or castPlayer; seeking, play, pause, reset and the fade all act on this
     * reference.
     */
    private var player: BasePlayer

    private val listeners: MutableList<AdPlayer.Listener> = ArrayList()
    /**
     * Written only by the listener callbacks, reset and init; read back through status().
     */
    private var state: AdPlayer.Status = AdPlayer.Status.UNKNOWN
    /**
     * Set back to true by preparePlayer, so the next isPlaying=true reports onPlay and may start
     * the fade, while later ones report onResume.
     */
    private var firstPlayed = true
    private var volumeAnimator: ValueAnimator? = null
    /**
     * A null item counts as neither SONG nor PODCAST, so it gets the jingle, muting and fade
     * treatment.
     */
    private var nextLoadableMediaItem: EnergyMediaItem? = null
    private var playbackStateListener: PlaybackStateListener? = null

    override val currentTime: Double
        get() = player.currentPosition.toDouble()
    override val duration: Double
        get() = player.duration.toDouble()
    override val isBufferingWhilePaused: Boolean
        get() = true
    override val name: String
        get() = "ExoPlayer"
    override val playerCapabilities: List<PlayerCapabilities>
        get() = emptyList()
    override val playerState: List<PlayerState> = ArrayList()
    override val version: String
        get() = "1.0"

    override var volume = 1f
    override var enqueueEnabledHint: Boolean = false
    override var cacheAssetsHint = false

    /**
     * Offset in milliseconds relative to the active player's position, e.g. 30000 + 5000 seeks to
     * 35000; a negative value seeks back.
     */
    fun seekBy(time: Long) {
        player.seekTo(player.currentPosition + time)
    }

    fun seekTo(time: Long) {
        player.seekTo(time)
    }

    fun seekToDefaultPosition() {
        player.seekToDefaultPosition()
    }

    /**
     * Seconds are turned into milliseconds as an Int before being added, e.g. sec = 10 moves 10000
     * ms forward.
     */
    fun skipSeconds(sec: Int) {
        player.seekTo(player.currentPosition + sec * 1000)
    }

    val isPlaying: Boolean
        get() = player.isPlaying

    /**
     * castActive is assigned first, so the load call in the local branch takes the ExoPlayer path.
     * The local player is muted rather than stopped when casting, and only one of the two players
     * has this class as listener at a time.
     */
    fun activateChromecast(value: Boolean) {
        castActive = value
        radioService.setChromecastActive(castActive)
        if (castActive) {
            player = castPlayer
            exoPlayer.volume = 0f
            exoPlayer.removeListener(this)
            castPlayer.addListener(this)
            if (nextLoadableMediaItem != null) {
                // Re-sends the pending item to the Cast side so playback continues on the
                // receiver.
                castHelper.play(nextLoadableMediaItem)
            }
            mediaSessionConnector.setPlayer(castPlayer)
        } else {
            player = exoPlayer
            exoPlayer.volume = 1f
            castPlayer.removeListener(this)
            exoPlayer.addListener(this)
            if (nextLoadableMediaItem != null) {
                // Reloads the item's stream URL locally; nothing is reloaded when the URL is null.
                nextLoadableMediaItem!!.streamURL?.let { load(it) }
            }
            mediaSessionConnector.setPlayer(exoPlayer)
        }
    }

    override fun addListener(listener: AdPlayer.Listener) {
        listeners.add(listener)
    }

    /**
     * fromAudioSnippet suppresses the jingle in tryPlayingJingle on the next load.
     */
    fun setNextLoadableMediaItem(nextLoadableMediaItem: EnergyMediaItem, fromAudioSnippet: Boolean) {
        this.nextLoadableMediaItem = nextLoadableMediaItem
        this.fromAudioSnippet = fromAudioSnippet
    }

    fun setPlaybackStateListener(psl: PlaybackStateListener) {
        playbackStateListener = psl
    }

    override fun load(creativeUrlString: String) {
        if (castActive) {
            castHelper.play(nextLoadableMediaItem, creativeUrlString)
        } else {
            val extras = Bundle()
            if (nextLoadableMediaItem != null) {
                // The extras travel inside the MediaItem's metadata and are exposed to the media
                // session.
                extras.putInt(MEDIA_TYPE_EXTRA, nextLoadableMediaItem!!.type.ordinal)
                extras.putString("com.google.android.gms.cast.metadata.TITLE", nextLoadableMediaItem!!.name)
            }
            var audioAttributes: AudioAttributes =
                AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.CONTENT_TYPE_MUSIC)
                    .build()
            // The second argument lets ExoPlayer manage audio focus for the main player.
            exoPlayer.setAudioAttributes(audioAttributes, true)
            val creativeItem = MediaItem.Builder()
                .setUri(creativeUrlString)
                .setMimeType(MimeTypes.AUDIO_MPEG)
                .setMediaMetadata(
                    MediaMetadata.Builder()
                        .setExtras(extras)
                        .build()
                )
                .build()
            // Jingle is only attempted for non-SONG, non-PODCAST items; tryPlayingJingle may still
            // return null.
            val jingleSPlayer: SimpleExoPlayer? =
                if (nextLoadableMediaItem?.type == EnergyMediaItemType.SONG
                    || nextLoadableMediaItem?.type == EnergyMediaItemType.PODCAST
                ) {
                    null
                } else {
                    tryPlayingJingle(audioAttributes)
                }
            // Runs after tryPlayingJingle because that call reads the old item count and then
            // clears the playlist.
            player.setMediaItem(creativeItem)
            // Muted items are raised again by fadeAudioIn on first play.
            if (player is SimpleExoPlayer) {
                if (nextLoadableMediaItem?.type != EnergyMediaItemType.SONG
                    && nextLoadableMediaItem?.type != EnergyMediaItemType.PODCAST
                ) {
                    (player as SimpleExoPlayer).volume = 0f
                }
            }
            // Without a jingle the stream is prepared at once; otherwise preparation waits until
            // the jingle is audibly playing, so the stream buffers underneath it.
            if (jingleSPlayer == null) {
                preparePlayer()
            } else {
                jingleSPlayer.addListener(object : Player.Listener {
                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        super.onIsPlayingChanged(isPlaying)
                        if (isPlaying) {
                            // Tells the service a jingle is on so it can reflect that state.
                            radioService.setJinglePlaying(true)
                            preparePlayer()
                        }
                    }

                    override fun onPlaybackStateChanged(playbackState: Int) {
                        super.onPlaybackStateChanged(playbackState)
                        // When the jingle ends, audio-focus handling goes back to the main player
                        // and the jingle player is released.
                        if (playbackState == Player.STATE_ENDED) {
                            radioService.setJinglePlaying(false)
                            exoPlayer.setAudioAttributes(audioAttributes, true)
                            jingleSPlayer.release()
                        }
                    }
                })
            }
        }
    }

    /**
     * Resets firstPlayed and reports the active player's item count to every listener via
     * onLoading.
     */
    private fun preparePlayer() {
        player.prepare()
        firstPlayed = true
        for (listener in listeners) {
            listener.onLoading(player.mediaItemCount)
        }
    }

    private var fromAudioSnippet = false
    /**
     * Returns a prepared, auto-playing jingle player or null. When the playlist was empty before
     * clearing, a jingle plays regardless of the stored time. Example: count 1, last jingle 30
     * seconds ago, so it is not before now minus one minute and the result is null. With count 1
     * and the last jingle 2 minutes ago, a jingle is created.
     */
    private fun tryPlayingJingle(audioAttributes: AudioAttributes): SimpleExoPlayer? {
        val mediaItemCount = player.mediaItemCount
        player.clearMediaItems()
        val lastJinglePlayed = SharedPrefs(radioService).lastJinglePlayed
        // The jingle is skipped for audio snippets and played at most once a minute
        return if (fromAudioSnippet
            || !(mediaItemCount == 0
                    || lastJinglePlayed == null
                    || lastJinglePlayed.isBefore(LocalDateTime.now().minusMinutes(1)))
        ) {
            null
        } else {
            val jingleSPlayer = SimpleExoPlayer.Builder(radioService)
                .setLoadControl(DefaultLoadControl())
                .setTrackSelector(DefaultTrackSelector(radioService)).build()
            jingleSPlayer.playWhenReady = true
            jingleSPlayer.setAudioAttributes(audioAttributes, true)
            // Audio-focus handling moves to the jingle player so the two don't fight over focus;
            // it is restored when the jingle ends.
            exoPlayer.setAudioAttributes(audioAttributes, false)
            val jingleAsset =
                RawResourceDataSource(radioService)
            // Opening the data source resolves its uri, which the next line needs; the media
            // source factory hands back this same opened instance.
            jingleAsset.open(DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.jingle)))
            val jingleMediaItem = MediaItem.fromUri(jingleAsset.uri!!)
            jingleSPlayer.setMediaSource(
                ProgressiveMediaSource.Factory { jingleAsset }.createMediaSource(
                    jingleMediaItem
                )
            )
            jingleSPlayer.prepare()
            // Recorded when the jingle is prepared, not when it finishes, and this timestamp
            // drives the once-a-minute check.
            SharedPrefs(radioService).lastJinglePlayed = LocalDateTime.now()
            jingleSPlayer
        }
    }

    /**
     * Built in init with the supported transport actions and exposed through getStateBuilder.
     */
    private var mStateBuilder: PlaybackStateCompat.Builder

    fun getStateBuilder(): PlaybackStateCompat.Builder {
        return mStateBuilder
    }

    override fun pause() {
        player.pause()
    }

    override fun play() {
        player.play()
    }

    override fun removeListener(listener: AdPlayer.Listener) {
        listeners.remove(listener)
    }

    /**
     * Marks the status INITIALIZED and releases whichever player is active.
     */
    override fun reset() {
        state = AdPlayer.Status.INITIALIZED
        player.release()
    }

    /**
     * Moves to the next playlist item rather than to the end of the current one.
     */
    override fun seekToTrackEnd() {
        player.seekToNext()
    }

    override fun status(): AdPlayer.Status {
        return state
    }

    /**
     * Only STATE_ENDED changes the status, to FINISHED; every change is forwarded to the optional
     * PlaybackStateListener with playWhenReady.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            state = AdPlayer.Status.FINISHED
        }
        playbackStateListener?.onPlaybackStateChanged(playbackState, playWhenReady)
    }

    /**
     * Maps playing to PLAYING, with onPlay the first time after a prepare and onResume afterwards,
     * and anything else to PAUSED with onPause.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        if (isPlaying) {
            state = AdPlayer.Status.PLAYING
            if (firstPlayed) {
                for (listener in listeners) listener.onPlay()
                firstPlayed = false
                // Same type test as the muting in load, so only muted items are faded in.
                if (nextLoadableMediaItem?.type != EnergyMediaItemType.SONG
                    && nextLoadableMediaItem?.type != EnergyMediaItemType.PODCAST
                ) {
                    fadeAudioIn()
                }
            } else {
                for (listener in listeners) listener.onResume()
            }
        } else {
            for (listener in listeners) listener.onPause()
            state = AdPlayer.Status.PAUSED
        }
    }

    /**
     * Animates the active player's volume from 0 to 1 over 4600 ms, writing each animated value
     * straight to player.volume.
     */
    fun fadeAudioIn() {
        volumeAnimator = ValueAnimator.ofFloat(0f, 1f)
        volumeAnimator!!.duration = 4600
        volumeAnimator!!.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            val value = animation.animatedValue as Float
            player.volume = value
        })
        volumeAnimator!!.start()
    }

    /**
     * Loading starts as BUFFERING; when it stops, the status becomes BUFFERING_FINISHED and
     * listeners get the current item count.
     */
    override fun onIsLoadingChanged(isLoading: Boolean) {
        super.onIsLoadingChanged(isLoading)
        if (isLoading) {
            state = AdPlayer.Status.BUFFERING
        } else {
            state = AdPlayer.Status.BUFFERING_FINISHED
            for (listener in listeners) {
                listener.onLoadingFinished(player.mediaItemCount)
            }
        }
    }

    /**
     * Any playback error sets FAILED and passes the error's string form to every listener.
     */
    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        state = AdPlayer.Status.FAILED
        for (listener in listeners) {
            listener.onError(error.toString())
        }
    }

    /**
     * Keeps the AdPlayer volume property in step with the active player, including changes made by
     * the fade.
     */
    override fun onVolumeChanged(volume: Float) {
        super.onVolumeChanged(volume)
        this.volume = volume
    }

    /**
     * Only IcyInfo entries contribute url and title items, so listeners may get an empty list.
     * Each listener then gets a second onMetadata call carrying the first entry's string form
     * under the key "metadata".
     */
    override fun onMetadata(metadata: Metadata) {
        super.onMetadata(metadata)
        val metadataItems: MutableList<AdPlayer.MetadataItem> = ArrayList()
        for (i in 0 until metadata.length()) {
            val entry = metadata[i]
            if (entry is IcyInfo) {
                if (entry.url != null) {
                    metadataItems.add(AdPlayer.MetadataItem("url", entry.url!!))
                }
                if (entry.title != null) {
                    metadataItems.add(AdPlayer.MetadataItem("title", entry.title!!))
                }
            }
        }
        for (listener in listeners) {
            listener.onMetadata(metadataItems)
        }
        for (listener in listeners) {
            listener.onMetadata(
                listOf(
                    AdPlayer.MetadataItem(
                        "metadata",
                        metadata[0].toString()
                    )
                )
            )
        }
    }

    /**
     * When playback stops being suppressed, the active player seeks to position 0.
     */
    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason)
        if (playbackSuppressionReason == Player.PLAYBACK_SUPPRESSION_REASON_NONE
        ) {
            seekTo(0)
        }
    }

    /**
     * exoPlayer must exist before CastHelper, which receives this instance; exoPlayer also starts
     * as the active player and the media session's player.
     */
    init {
        val trackSelector: TrackSelector = DefaultTrackSelector(radioService)
        val loadControl: LoadControl = DefaultLoadControl()
        exoPlayer = SimpleExoPlayer.Builder(radioService)
            .setWakeMode(C.WAKE_MODE_NETWORK)
            .setLoadControl(loadControl)
            .setTrackSelector(trackSelector)
            .build()
        exoPlayer.playWhenReady = true
        exoPlayer.addListener(this)
        // Seeds the AdPlayer volume from the freshly built player.
        volume = exoPlayer.volume.toDouble().toFloat()
        state = AdPlayer.Status.INITIALIZED
        castHelper = CastHelper(radioService, this)
        castPlayer = castHelper.castPlayer
        castPlayer.playWhenReady = true
        player = exoPlayer
        mediaSessionConnector = MediaSessionConnector(mediaSession)
        mediaSessionConnector.setPlayer(exoPlayer)
        val audioAttributes: AudioAttributes =
            AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.CONTENT_TYPE_MUSIC)
                .build()
        exoPlayer.setAudioAttributes(audioAttributes, true)
        // Advertises play, pause, play/pause toggle, seek and play-from-search to the media
        // session before activating it.
        mStateBuilder = PlaybackStateCompat.Builder()
            .setActions(
                PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_SEEK_TO or PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
            )
        mediaSession.setPlaybackState(mStateBuilder.build())
        mediaSession.isActive = true
    }
}
