// Stand-in for the Obleno stream manager (com.obleno.core.streaming.OblenoAdStreamManager), which is not in the tree: it inserts no ads and hands the stream URL to the app's AdPlayer.
package com.obleno.core.streaming

import android.net.Uri
import com.ad.core.streaming.AdManagerStreamingSettings
import com.ad.core.streaming.AdStreamManager
import com.ad.core.streaming.DvrMetadata
import com.obleno.common.AdPlayer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Plays a stream URL through the settings' player and reports to its listeners what it plays, the
 * player's metadata (DVR metadata JSON as DVR buffer info) and its errors.
 */
class OblenoAdStreamManager(settings: AdManagerStreamingSettings) : AdStreamManager, AdPlayer.Listener {
    private val player: AdPlayer? = settings.adPlayerInstance
    private val listeners = CopyOnWriteArrayList<AdStreamManager.Listener>()
    var currentUrl: Uri? = null
        private set

    init {
        player?.addListener(this)
    }

    override fun addListener(listener: AdStreamManager.Listener) {
        listeners.addIfAbsent(listener)
    }

    override fun removeListener(listener: AdStreamManager.Listener) {
        listeners.remove(listener)
    }

    /** A new URL ends the one playing before. */
    override fun play(url: String) {
        currentUrl?.let { previous -> listeners.forEach { it.didFinishPlayingUrl(this, previous) } }
        val uri = Uri.parse(url)
        currentUrl = uri
        listeners.forEach { it.willStartPlayingUrl(this, uri) }
        player?.load(url)
        player?.play()
    }

    override fun pause() {
        val uri = currentUrl ?: return
        player?.pause()
        listeners.forEach { it.didPausePlayingUrl(this, uri) }
    }

    override fun resume() {
        val uri = currentUrl ?: return
        player?.play()
        listeners.forEach { it.didResumePlayingUrl(this, uri) }
    }

    override fun onPlay() {}

    override fun onPause() {}

    override fun onResume() {}

    override fun onLoading(index: Int) {}

    override fun onLoadingFinished(index: Int) {}

    override fun onError(error: String) {
        listeners.forEach { it.onError(this, Error(error)) }
    }

    override fun onMetadata(metadataList: List<AdPlayer.MetadataItem>) {
        for (item in metadataList) {
            val dvrMetadata = if (item.value.trimStart().startsWith("{")) runCatching { DvrMetadata.fromJson(item.value) }.getOrNull() else null
            if (dvrMetadata != null) {
                listeners.forEach { it.onDvrMetadataReceived(this, dvrMetadata.bufferInfo) }
            } else {
                listeners.forEach { it.onMetadataChanged(this, item) }
            }
        }
    }
}
