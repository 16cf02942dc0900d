package ch.valneza.ringieradsdk.external.ads.banner

import ch.valneza.ringieradsdk.external.error.RingierAdError
import ch.valneza.ringieradsdk.external.models.RingierAdBannerDebugInfo

interface RingierAdBanner {
    fun addKeyword(
        keyword: String,
        value: String,
    )

    fun addKeywords(keywords: Map<String, String>)

    fun addKeywordsWithList(keywords: Map<String, List<String>>)

    fun removeKeyword(keyword: String)

    fun removeAllKeywords()

    fun loadAd(
        placementOrAlias: String,
        channel: String,
    )

    /**
     * Callbacks for one banner load; willWaterfall and willRefresh tell whether another attempt
     * will follow this empty or failed result.
     */
    interface AdLoadListener {
        fun adLoaded(ringierAdBannerView: RingierAdBannerView)

        fun adEmpty(
            error: RingierAdError,
            willWaterfall: Boolean,
            willRefresh: Boolean,
        )

        // Both flags default to false, so callers can report a final failure with only the error.
        fun adFailed(
            error: RingierAdError,
            willWaterfall: Boolean = false,
            willRefresh: Boolean = false,
        )
    }

    /**
     * Call this method when the activity is resumed on android
     */
    fun onResume()

    /**
     * Call this method when the activity is paused on android
     */
    fun onPause()

    /**
     * Call this method when the activity is destroyed on android
     */
    fun onDestroy()

    fun getDebugInfo(): RingierAdBannerDebugInfo
}
