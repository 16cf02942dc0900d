/*
 * Wraps an ExoPlayer SimpleExoPlayer as an AdPlayer that plays ad creatives one after another from
 * a single ConcatenatingMediaSource. URLs enter through load or enqueue and become both an Asset
 * in playlist and a MediaSource in mediaSources. Player, analytics, metadata, audio and video
 * callbacks update status, playingIndex, duration and each Asset's state, then fan out to weakly
 * held AdPlayer.Listener objects. The two lists stay in step except after failed loads, when
 * removedMediaSourcesCount records the offset between a playlist index and a source index. cleanup
 * detaches every callback and releases the player, so it must come last.
 */
package com.obleno.player

import android.net.Uri
import android.view.Surface

import com.obleno.common.AdPlayer
import com.obleno.common.CommonContext
import com.obleno.common.Utils
import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState
import com.obleno.common.video.AdVideoState
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioListener
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.MetadataOutput
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import com.google.android.exoplayer2.metadata.id3.ApicFrame
import com.google.android.exoplayer2.metadata.id3.CommentFrame
import com.google.android.exoplayer2.metadata.id3.GeobFrame
import com.google.android.exoplayer2.metadata.id3.Id3Frame
import com.google.android.exoplayer2.metadata.id3.PrivFrame
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoListener

import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Implements every callback interface itself so that init can register this one object for all
 * player events, and CacheManager.Listener so that cache downloads can report back.
 */
@Suppress("LongMethod")
class InternalAdPlayer: AdPlayer, Player.EventListener, AnalyticsListener, CacheManager.Listener, AudioListener, MetadataOutput, VideoListener {
    override val name = "InternalAdPlayer"

    override val version = "1.1.0"

    override val playerCapabilities = listOf(PlayerCapabilities.SKIP, PlayerCapabilities.MUTE, PlayerCapabilities.FULLSCREEN)

    /**
     * When true, enqueue pre-downloads every non-rawresource URL through CacheManager, progressive
     * HTTP sources read through the cache, play cancels all downloads, and each track change
     * cancels the previous asset's download.
     */
    override var cacheAssetsHint = true

    /**
     * When true, load returns at once and enqueue is the only way to add assets; loading callbacks
     * then carry the playlist index instead of null.
     */
    override var enqueueEnabledHint = true

    override val isBufferingWhilePaused = true

    /**
     * Overwritten by player state callbacks, playback and download errors and a failed
     * seekToTrackEnd; reset returns it to INITIALIZED.
     */
    private var status = AdPlayer.Status.INITIALIZED

    /**
     * Weak references mean registering does not keep a listener alive. ConcurrentLinkedQueue lets
     * entries be removed while forEach is iterating without a ConcurrentModificationException.
     */
    internal var listenerList: ConcurrentLinkedQueue<WeakReference<AdPlayer.Listener>> = ConcurrentLinkedQueue()

    private val player = ExoPlayerFactory.newSimpleInstance(CommonContext.context)

    /**
     * The only source ever handed to player.prepare; its windows are the playlist entries whose
     * sources have not been removed.
     */
    private val mediaSources = ConcatenatingMediaSource()

    internal val playlist = CopyOnWriteArrayList<Asset>()

    /**
     * -1 means no asset is current. The value shifts when entries are inserted or removed at or
     * before it, and grows by one on every track change or seek.
     */
    private var playingIndex = -1

    /**
     * Counts sources dropped after load errors while enqueueing is enabled; a playlist index minus
     * this value gives the source index, and a source index plus it gives the playlist index.
     */
    var removedMediaSourcesCount = 0

    private var adVideoState: AdVideoState? = null

    /**
     * In seconds; null until the first STATE_READY, and refreshed on each track change.
     */
    private var duration: Double? = null

    /**
     * Set before prepare or a seek so the buffering that follows sends no onBuffering or
     * onBufferingFinished; cleared at the first READY after BUFFERING.
     */
    private var seekInProgress: Boolean = false

    /**
     * Builds a new list on each call. MUTED appears only when the volume is exactly 0.0f, and
     * exactly one of FOREGROUND or BACKGROUND is always added.
     */
    override fun getPlayerState(): MutableList<PlayerState> {
        val states = mutableListOf<PlayerState>()
        if (adVideoState == AdVideoState.FULLSCREEN) states.add(PlayerState.FULLSCREEN)
        if (volume == 0.0f) states.add(PlayerState.MUTED)
        if (CommonContext.isInForeground())  states.add(PlayerState.FOREGROUND) else states.add(PlayerState.BACKGROUND)
        return states
    }

    init {
        player.addListener(this)
        player.addMetadataOutput(this)
        player.addAudioListener(this)
        player.addAnalyticsListener(this)
        player.addVideoListener(this)
    }

    /**
     * Removes the same five registrations made in init before releasing. A released ExoPlayer
     * cannot be used again, so this instance is unusable afterwards.
     */
    fun cleanup() {
        player.removeVideoListener(this)
        player.removeAnalyticsListener(this)
        player.removeAudioListener(this)
        player.removeMetadataOutput(this)
        player.removeListener(this)
        player.release()
    }

    enum class AssetState {
        INITIALIZED,
        LOADING,
        COMPLETED,
        FAILED,
        CANCELED
    }

    /**
     * Ensures onLoading and onLoadingFinished each fire at most once per asset and in that order,
     * moving NONE to LOADING to LOADING_FINISHED.
     */
    enum class LastLoadingCallbackSent {
        NONE,
        LOADING,
        LOADING_FINISHED
    }

    data class Asset(var urlString: String, var assetState: AssetState = AssetState.INITIALIZED, var lastLoadingCallbackSent: LastLoadingCallbackSent = LastLoadingCallbackSent.NONE)

    override fun toString(): String {
        return "$name (name = $name, version = $version)"
    }

    /**
     * Single-asset mode. Everything is reset, but playWhenReady is carried across the reset so
     * that a play request made before load still starts playback once the player is ready.
     */
    override fun load(creativeUrlString: String) {
        if (enqueueEnabledHint) {
            return
        }

        val playWhenReady = player.playWhenReady

        reset()

        player.playWhenReady = playWhenReady

        playlist.add(Asset(creativeUrlString, AssetState.INITIALIZED))
        mediaSources.addMediaSource(buildMediaSource(creativeUrlString))
        playingIndex = 0
        // Makes the initial buffering silent, so listeners first hear onPlay rather than
        // onBuffering.
        seekInProgress = true
        player.prepare(mediaSources)
    }

    /**
     * Each source is tagged with the full URL string; onLoadError compares that tag with the
     * failing URI, and onPositionDiscontinuity passes it to CacheManager.cancelDownload. The type
     * is inferred from the URL with its query removed, while the unmodified uri is what gets
     * loaded.
     */
    private fun buildMediaSource(urlString: String): MediaSource {
        val uri = Uri.parse(urlString)
        val cleanUri = Uri.parse(urlString).buildUpon().clearQuery().build()
        @Suppress("IMPLICIT_CAST_TO_ANY")
        if (urlString.startsWith("rawresource://", true)) {
            val dataSourceFactory = DataSource.Factory { RawResourceDataSource(CommonContext.context) }
            return ProgressiveMediaSource.Factory(dataSourceFactory).setTag(urlString).createMediaSource(uri)
        } else {
            val httpDataSourceFactory = DefaultHttpDataSourceFactory(Utils.defaultUserAgent)

            return when (Util.inferContentType(cleanUri)) {
                C.TYPE_DASH -> DashMediaSource.Factory(httpDataSourceFactory).setTag(urlString).createMediaSource(uri)
                C.TYPE_HLS -> HlsMediaSource.Factory(httpDataSourceFactory).setTag(urlString).createMediaSource(uri)
                C.TYPE_SS -> SsMediaSource.Factory(httpDataSourceFactory).setTag(urlString).createMediaSource(uri)
                else -> {
                    // Only progressive HTTP media can go through the cache; DASH, HLS and
                    // SmoothStreaming always read directly over HTTP.
                    if (cacheAssetsHint)
                        ProgressiveMediaSource.Factory(CacheManager.getCacheDataSourceFactory(httpDataSourceFactory)).setTag(urlString).createMediaSource(uri)
                    else
                        ProgressiveMediaSource.Factory(httpDataSourceFactory).setTag(urlString).createMediaSource(uri)
                }
            }
        }
    }

    override fun play() {
        if (cacheAssetsHint) CacheManager.cancelAllDownloads()
        player.playWhenReady = true
    }

    override fun pause() {
        player.playWhenReady = false
    }

    /**
     * stop(true) also drops the player's media. Clearing both lists and the counters restarts
     * indexing at zero for the next load or enqueue.
     */
    override fun reset() {
        player.stop(true)
        player.playWhenReady = false
        status = AdPlayer.Status.INITIALIZED
        duration = null
        mediaSources.clear()
        playlist.clear()
        removedMediaSourcesCount = 0
        playingIndex = -1
        seekInProgress = false
    }

    /**
     * Seeks to the start of the next window. When there is no next window, ExoPlayer's seekTo
     * throws, so the catch marks the player FINISHED and notifies onSeekToTrackEnd once. A
     * successful seek is reported later from onPositionDiscontinuity.
     */
    override fun seekToTrackEnd() {
        try {
            seekInProgress = true
            player.seekTo(playingIndex+1, 0L)
        } catch (e: Exception) {
            seekInProgress = false
            if (status != AdPlayer.Status.FINISHED) {
                status = AdPlayer.Status.FINISHED
                listenerList.forEach { it.get()?.onSeekToTrackEnd(playingIndex) }
            }
        }
    }

    /**
     * Caching starts even when enqueueing is disabled. The index may equal playlist.size to
     * append. Example: with removedMediaSourcesCount 1 and index 3, the source goes in at 2,
     * clamped to the current size.
     */
    override fun enqueue(creativeUrlString: String, index: Int) {
        if (cacheAssetsHint && !creativeUrlString.startsWith("rawresource://", true)) {
            CacheManager.addAssetToCache(creativeUrlString, this)
        }

        if (enqueueEnabledHint && index in 0..playlist.size) {
            playlist.add(index, Asset(creativeUrlString, AssetState.INITIALIZED))
            mediaSources.addMediaSource((index - removedMediaSourcesCount).coerceIn(0, mediaSources.size), buildMediaSource(creativeUrlString))
            // Keeps playingIndex on the same asset when something is inserted at or before it.
            if (playingIndex >= index) playingIndex++

            if (mediaSources.size == 1) {
                // The first source in the queue prepares the player, with seekInProgress set so
                // the start-up buffering is silent.
                playingIndex = 0
                seekInProgress = true
                player.prepare(mediaSources)
            }
        }
    }

    /**
     * Indices outside the playlist are ignored.
     */
    override fun dequeue(index: Int) {
        if (index in playlist.indices) {
            if (cacheAssetsHint) {
                playlist[index].urlString.run {
                    if (!startsWith("rawresource://", true)) CacheManager.removeAssetFromCache(this)
                }
            }
            playlist.removeAt(index)
            // A negative source index means the entry comes before the removed sources, so only
            // the offset shrinks. Example: with removedMediaSourcesCount 2 and index 0,
            // sourceIndex is -2 and the count drops to 1.
            val sourceIndex = index - removedMediaSourcesCount
            if (sourceIndex in 0 until mediaSources.size) mediaSources.removeMediaSource(sourceIndex) else if (sourceIndex < 0) removedMediaSourcesCount--
            if (playingIndex >= index) playingIndex--
        }
    }

    override fun setVolume(value: Float) {
        player.volume = value
    }

    override fun getVolume() = player.volume

    /**
     * Converts milliseconds to seconds; for example, 2500 ms gives 2.5.
     */
    override fun getCurrentTime() = player.currentPosition.toDouble() / 1000

    override fun getDuration() = duration

    override fun status() = status

    override fun setVideoSurface(surface: Surface) {
        player.setVideoSurface(surface)
    }

    override fun clearVideoSurface(surface: Surface) {
        player.clearVideoSurface(surface)
    }

    override fun setVideoState(videoState: AdVideoState?) {
        adVideoState = videoState
    }

    /**
     * A listener already present, compared with ==, is not added twice.
     */
    override fun addListener(listener: AdPlayer.Listener) {
        cleanupNullsInListenerList()
        listenerList.forEach {
            if (it.get() == listener) return
        }
        listenerList.add(WeakReference(listener))
    }

    override fun removeListener(listener: AdPlayer.Listener) {
        cleanupNullsInListenerList()
        listenerList.forEach {
            if (it.get() == listener) {
                listenerList.remove(it)
                return
            }
        }
    }

    private fun cleanupNullsInListenerList() {
        listenerList.forEach { if (it.get() == null) listenerList.remove(it) }
    }

    /**
     * Maps ExoPlayer states to AdPlayer status. In a typical start, prepare with seekInProgress
     * set gives a silent BUFFERING, then READY with playWhenReady moves through BUFFERING_FINISHED
     * to PLAYING, and onPlay fires.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_IDLE -> {
                status = AdPlayer.Status.INITIALIZED
            }

            Player.STATE_BUFFERING -> {
                // Buffering is reported only once an asset is current.
                if (playingIndex >= 0) {
                    status = AdPlayer.Status.BUFFERING
                    if (!seekInProgress) {
                        listenerList.forEach { it.get()?.onBuffering() }
                    }
                }
            }

            Player.STATE_READY -> {
                if (duration == null) duration = player.duration.toDouble() / 1000

                if (status == AdPlayer.Status.BUFFERING) {
                    status = AdPlayer.Status.BUFFERING_FINISHED
                    if (!seekInProgress) listenerList.forEach { it.get()?.onBufferingFinished() } else seekInProgress = false
                }

                // Resuming from PAUSED sends onResume. Any other earlier status counts as a fresh
                // start, which completes the current asset's loading callbacks and then sends
                // onPlay.
                if (playWhenReady) {
                    val lastStatus = status
                    if (status != AdPlayer.Status.PLAYING) {
                        status = AdPlayer.Status.PLAYING
                        if (lastStatus == AdPlayer.Status.PAUSED) {
                            listenerList.forEach { it.get()?.onResume() }
                        } else {
                            loadCompleted(playingIndex)
                            listenerList.forEach { it.get()?.onPlay() }
                        }
                    }
                } else if (!playWhenReady && status == AdPlayer.Status.PLAYING) {
                    status = AdPlayer.Status.PAUSED
                    listenerList.forEach { it.get()?.onPause() }
                }
            }

            Player.STATE_ENDED -> {
                // Clearing playWhenReady at the end raises a further ENDED callback with
                // playWhenReady false, and that callback sets FINISHED and sends onEnded once.
                if (playWhenReady) {
                    player.playWhenReady = false
                } else if (status != AdPlayer.Status.FINISHED) {
                    status = AdPlayer.Status.FINISHED
                    listenerList.forEach { it.get()?.onEnded() }
                }
            }
        }
    }

    /**
     * The message passed to listeners includes the full stack trace of the ExoPlaybackException.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        status = AdPlayer.Status.FAILED
        listenerList.forEach { it.get()?.onError("Something went wrong with obleno ad player: ${Utils.printStackTraceInString(error)}") }
    }

    /**
     * An automatic transition reports onTrackChanged with the new index. A seek reports
     * onSeekToTrackEnd with the old index before incrementing, so every seek counts as one step
     * forward.
     */
    override fun onPositionDiscontinuity(reason: Int) {
        var playingNewAsset = false

        when (reason) {
            Player.DISCONTINUITY_REASON_PERIOD_TRANSITION -> {
                playingNewAsset = true
                playingIndex++
                duration = player.duration.toDouble() / 1000
                listenerList.forEach { it.get()?.onTrackChanged(playingIndex) }
            }

            Player.DISCONTINUITY_REASON_SEEK -> {
                playingNewAsset = true
                listenerList.forEach { it.get()?.onSeekToTrackEnd(playingIndex) }
                playingIndex++
                duration = player.duration.toDouble() / 1000
            }
        }

        // After either kind of move, the cache download of the source before the new playingIndex
        // is canceled, identified by its URL tag.
        if (cacheAssetsHint && playingNewAsset && playingIndex-1 in 0 until mediaSources.size) {
            CacheManager.cancelDownload(mediaSources.getMediaSource(playingIndex-1).tag.toString())
        }
    }

    /**
     * Converts ICY, text, picture and comment frames into key/value items, skipping empty values;
     * other frame types contribute nothing. Listeners are notified even when the list is empty or
     * metadata is null.
     */
    override fun onMetadata(metadata: Metadata?) {
        val metadataItems = mutableListOf<AdPlayer.MetadataItem>()
        metadata?.let {
            for (i in 0 until it.length()) {
                val entry = it[i]
                if (entry is IcyInfo) {
                    entry.title?.let { metadataItems.add(AdPlayer.MetadataItem("title", entry.title.orEmpty())) }
                    entry.url?.let { metadataItems.add(AdPlayer.MetadataItem("url", entry.url.orEmpty())) }
                } else if (entry is TextInformationFrame) {
                    if (!entry.value.isNullOrEmpty()) metadataItems.add(AdPlayer.MetadataItem("value", entry.value))
                    if (!entry.description.isNullOrEmpty()) metadataItems.add(AdPlayer.MetadataItem("description", entry.description.toString()))
                } else if (entry is UrlLinkFrame) {
                } else if (entry is PrivFrame) {
                } else if (entry is GeobFrame) {
                } else if (entry is ApicFrame) {
                    if (!entry.description.isNullOrEmpty()) metadataItems.add(AdPlayer.MetadataItem("description", entry.description.toString()))
                    if (!entry.mimeType.isNullOrEmpty()) metadataItems.add(AdPlayer.MetadataItem("description", entry.mimeType.toString()))
                } else if (entry is CommentFrame) {
                    if (!entry.text.isNullOrEmpty()) metadataItems.add(AdPlayer.MetadataItem("text", entry.text))
                } else if (entry is Id3Frame) {
                } else if (entry is EventMessage) {
                }
            }
        }

        listenerList.forEach { it.get()?.onMetadata(metadataItems) }
    }

    override fun onVolumeChanged(volume: Float) {
        super.onVolumeChanged(volume)
        listenerList.forEach { it.get()?.onVolumeChanged(volume) }
    }

    override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
        listenerList.forEach { it.get()?.onVideoSizeChanged(this, width, height) }
    }

    /**
     * windowIndex counts sources, so the asset is found at windowIndex plus
     * removedMediaSourcesCount. Example: with 1 removed source, window 0 maps to playlist[1].
     * onLoading fires only on the asset's first load.
     */
    override fun onLoadStarted(eventTime: AnalyticsListener.EventTime?, loadEventInfo: MediaSourceEventListener.LoadEventInfo?, mediaLoadData: MediaSourceEventListener.MediaLoadData?) {
        eventTime?.windowIndex?.let { index ->
            if (index in 0 until playlist.size) {
                val asset = playlist[index + removedMediaSourcesCount]
                asset.assetState = AssetState.LOADING

                if (asset.lastLoadingCallbackSent == LastLoadingCallbackSent.NONE) {
                    asset.lastLoadingCallbackSent = LastLoadingCallbackSent.LOADING
                    val assetIndex = if (enqueueEnabledHint) index + removedMediaSourcesCount else null
                    listenerList.forEach { it.get()?.onLoading(assetIndex) }
                }
            }
        }
    }

    override fun onLoadCompleted(eventTime: AnalyticsListener.EventTime?, loadEventInfo: MediaSourceEventListener.LoadEventInfo?, mediaLoadData: MediaSourceEventListener.MediaLoadData?) {
        // Translates the window index into a playlist index before marking the asset complete.
        eventTime?.windowIndex?.let { index -> loadCompleted(index + removedMediaSourcesCount) }
    }

    /**
     * Marks the asset FAILED, and removes the source only when its tag equals the URI of the
     * failing load. Listeners receive onError in every case within range.
     */
    override fun onLoadError(eventTime: AnalyticsListener.EventTime?, loadEventInfo: MediaSourceEventListener.LoadEventInfo?, mediaLoadData: MediaSourceEventListener.MediaLoadData?, error: IOException?, wasCanceled: Boolean) {
        eventTime?.windowIndex?.let { index ->
            if (index in 0 until playlist.size) {
                playlist[index].assetState = AssetState.FAILED

                if (index in 0 until mediaSources.size && mediaSources.getMediaSource(index).tag == loadEventInfo?.uri?.toString()) {
                    mediaSources.removeMediaSource(index)
                    if (enqueueEnabledHint) removedMediaSourcesCount++
                }

                listenerList.forEach {
                    it.get()?.onError("ExoPlayer failed to load media: ${loadEventInfo?.uri?.toString()} with ${error?.message}")
                }
            } }
    }

    /**
     * Canceled loads only update the asset state; no listener is told.
     */
    override fun onLoadCanceled(eventTime: AnalyticsListener.EventTime?, loadEventInfo: MediaSourceEventListener.LoadEventInfo?, mediaLoadData: MediaSourceEventListener.MediaLoadData?) {
        eventTime?.windowIndex?.let { index ->
            if (index in 0 until playlist.size) playlist[index].assetState = AssetState.CANCELED }
    }

    /**
     * Called with a playlist index, both from onLoadCompleted and from READY with playingIndex.
     * onLoadingFinished is sent only if onLoading was sent earlier.
     */
    private fun loadCompleted(index: Int) {
        if (index in 0 until playlist.size) {
            val asset = playlist[index]
            asset.assetState = AssetState.COMPLETED

            if (asset.lastLoadingCallbackSent == LastLoadingCallbackSent.LOADING) {
                asset.lastLoadingCallbackSent = LastLoadingCallbackSent.LOADING_FINISHED
                val assetIndex = if (enqueueEnabledHint) index else null
                listenerList.forEach { it.get()?.onLoadingFinished(assetIndex) }
            }
        }
    }

    /**
     * Cache download starts and completions need no action; only failures matter.
     */
    override fun onDownloadStarted(assetUri: String) {
    }

    override fun onDownloadCompleted(assetUri: String) {
    }

    /**
     * A failed cache download fails the whole player and reports the error message, or a fallback
     * naming the URI when the error has no message.
     */
    override fun onDownloadFailed(assetUri: String, error: Error) {
        status = AdPlayer.Status.FAILED
        listenerList.forEach { it.get()?.onError(error.localizedMessage ?: "Download Failed for $assetUri") }
    }
}
