// Stand-in for the ad core's streaming contracts (com.ad.core.streaming), which are not in the tree.
package com.ad.core.streaming

import android.net.Uri
import com.ad.core.adBaseManager.AdBaseManager
import com.obleno.common.AdPlayer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The DVR window of a stream: its size and its first and latest positions. */
@JsonClass(generateAdapter = true)
data class DvrBufferInfo(
    @Json(name = "max-buffer-size") val maxBufferSize: Long,
    val start: Long,
    val latest: Long
)

/** Settings of a stream manager: the player it plays through. */
class AdManagerStreamingSettings private constructor(val adPlayerInstance: AdPlayer?) {
    class Builder {
        private var adPlayer: AdPlayer? = null

        fun adPlayerInstance(adPlayer: AdPlayer): Builder = apply { this.adPlayer = adPlayer }

        fun build(): AdManagerStreamingSettings = AdManagerStreamingSettings(adPlayer)
    }
}

/** Plays a stream with ads inserted, and reports what it plays. */
interface AdStreamManager {
    interface Listener {
        fun willStartPlayingUrl(adStreamManager: AdStreamManager, url: Uri)
        fun didFinishPlayingUrl(adStreamManager: AdStreamManager, url: Uri)
        fun didPausePlayingUrl(adStreamManager: AdStreamManager, url: Uri)
        fun didResumePlayingUrl(adStreamManager: AdStreamManager, url: Uri)
        fun onDvrMetadataReceived(adStreamManager: AdStreamManager, dvrBufferInfo: DvrBufferInfo?)
        fun adBreakStarted(adStreamManager: AdStreamManager, adBaseManager: AdBaseManager)
        fun adBreakEnded(adStreamManager: AdStreamManager, adBaseManager: AdBaseManager)
        fun onError(adStreamManager: AdStreamManager, error: Error)
        fun onMetadataChanged(adStreamManager: AdStreamManager, metadataItem: AdPlayer.MetadataItem)
    }

    fun addListener(listener: Listener)
    fun removeListener(listener: Listener)
    fun play(url: String)
    fun pause()
    fun resume()
}
