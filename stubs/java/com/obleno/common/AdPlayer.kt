// Stand-in for the Obleno SDK's player contract (com.obleno.common.AdPlayer), which is not in the tree and not served.
package com.obleno.common

import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState

/**
 * A player the ad SDK can drive: it loads a URL, plays, pauses and reports its state to listeners.
 */
interface AdPlayer {
    enum class Status { UNKNOWN, INITIALIZED, PLAYING, PAUSED, BUFFERING, BUFFERING_FINISHED, FINISHED, FAILED }

    data class MetadataItem(val key: String, val value: String)

    interface Listener {
        fun onPlay()
        fun onPause()
        fun onResume()
        fun onLoading(index: Int)
        fun onLoadingFinished(index: Int)
        fun onError(error: String)
        fun onMetadata(metadataList: List<MetadataItem>)
    }

    val name: String
    val version: String
    val currentTime: Double
    val duration: Double
    val isBufferingWhilePaused: Boolean
    val playerCapabilities: List<PlayerCapabilities>
    val playerState: List<PlayerState>
    var volume: Float
    var enqueueEnabledHint: Boolean
    var cacheAssetsHint: Boolean

    fun addListener(listener: Listener)
    fun removeListener(listener: Listener)
    fun load(creativeUrlString: String)
    fun play()
    fun pause()
    fun reset()
    fun seekToTrackEnd()
    fun status(): Status
}
