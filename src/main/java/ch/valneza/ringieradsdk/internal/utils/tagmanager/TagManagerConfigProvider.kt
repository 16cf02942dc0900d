/*
 * Declares the service that loads an ad configuration from a URL and answers lookups against it.
 * Lookups cover the whole config, category and placement settings, lazy-loading data, DAI settings
 * and raw parameters by key. Most lookups return nullable results directly. Callback forms report
 * either the data or an error, and listeners added with addListener hear when loading succeeds or
 * fails. The companion holds the placeholder tokens used to build ad unit paths.
 */
package ch.valneza.ringieradsdk.internal.utils.tagmanager

import ch.valneza.ringieradsdk.external.error.RingierAdError
import ch.valneza.ringieradsdk.external.models.RingierAdConfigCompletion
import ch.valneza.ringieradsdk.internal.data.network.models.AdConfig
import ch.valneza.ringieradsdk.internal.data.network.models.AdPlacement
import ch.valneza.ringieradsdk.internal.data.network.models.LazyLoading

interface TagManagerConfigProvider {
    fun initialize(configUrl: String)
    fun getAdConfig(): AdConfig?
    fun getPlacementConfig(category: String, placement: String): AdPlacement?
    fun getCategoryConfig(category: String): Map<String, AdPlacement>?
    fun getPrefetchData(placement: String, channelId: String): LazyLoading
    fun getConfigParameterByKey(key: String): Any?
    fun getPlacementConfig(
        category: String,
        placement: String,
        onConfigReadyCallback: (categoryMap: Map<String, Any?>?, error: RingierAdError?) -> Unit
    )
    fun getDAIConfig(): Map<String, Any?>?
    fun getRemoteConfig(onConfigReadyCallback: (ringierAdConfigCompletion: RingierAdConfigCompletion) -> Unit)
    fun getAdConfigAsJson(): Map<String, Any>?
    fun getUrlConfig(): String
    fun setUrlConfig(configUrl: String)
    fun addListener(listener: OnConfigReadyListener)
    fun isConfigLoaded(): Boolean

    fun removeListener(listener: OnConfigReadyListener)

    companion object {
        const val NETWORK_ID_SCHEME = "__NETWORK_ID__"
        const val PUBLISHER_SCHEME = "__PUBLISHER__"
        const val PLATFORM_SCHEME = "__PLATFORM__"
        const val CHANNEL_SCHEME = "__CHANNEL__"
        const val FORMAT_SCHEME = "__FORMAT__"
        // Five slash-separated segments, each one extending the one before. For example, replacing
        // the tokens with N, P, A, C and F gives /N/P/P_A/P_A_C/P_A_C_F.
        const val DEFAULT_AD_UNIT_SCHEME =
            "/" + NETWORK_ID_SCHEME + "/" + PUBLISHER_SCHEME +"/" + PUBLISHER_SCHEME + "_" + PLATFORM_SCHEME +"/" + PUBLISHER_SCHEME + "_" + PLATFORM_SCHEME + "_" + CHANNEL_SCHEME +"/" + PUBLISHER_SCHEME + "_" + PLATFORM_SCHEME + "_" + CHANNEL_SCHEME + "_" + FORMAT_SCHEME
    }

    interface OnConfigReadyListener {
        /**
         * Gets the same completion type that getRemoteConfig hands to its callback.
         */
        fun onReady(ringierAdConfigCompletion: RingierAdConfigCompletion)
        fun onError(error: Throwable)
    }
}
