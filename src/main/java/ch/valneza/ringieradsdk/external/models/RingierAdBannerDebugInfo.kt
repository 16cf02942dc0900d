package ch.valneza.ringieradsdk.external.models

import ch.valneza.ringieradsdk.external.ads.nativead.RingierAdNativeAdResponse
import ch.valneza.ringieradsdk.internal.data.network.models.SettingsLocal
import ch.valneza.ringieradsdk.internal.di.RingierAdServiceLocator
import com.appnexus.opensdk.ANAdResponseInfo

/**
 * Collects the values shown for one ad in debug output. Nearly every field is nullable with a
 * default, so an instance can be built from whatever is known when it is created. isNative and
 * isEnabled default to false rather than null, and allSizes to an empty list.
 */
data class RingierAdBannerDebugInfo(
    /*
     * Stands to receive the name of the current module
     */
    val moduleName: String? = null,

    /*
     * Stands to receive the category of the current ad
     */

    val category: String? = null,

    /*
     * Shows whether the ad is native or not.
     */

    val isNative: Boolean? = false,

    /*
     *  Stands to receive Current Placement of the ad
     */
    val placement: String? = null,

    /*
     *  Stands to receive Current Loaded Size value of the ad
     */
    val loadedSize: String? = null,

    /*
     * Stands to receive Current Keywords value of the ad last request
     */
    val keywords: Map<String, Any>? = null,

    /*
     * Stands to receive Current Sizes value of the ad
     */
    val allSizes: List<String>? = emptyList(),

    /*
     * Stands to receive Current Position of the ad
     */
    val position: Int? = null,

    /*
     * Stands to receive Current AutoRefresh Value
     */
    val autoRefresh: SettingsLocal? = null,

    /*
     * Stands to receive Current Native Parameters of the ad from Xandr
     */
    val ringierAdNativeAdResponse: RingierAdNativeAdResponse? = null,

    /*
     * Stands to receive current LazyLoading value of the ad
     */
    val lazyLoading: Map<String, String>? = null,

    /*
     * Stands to receive current IsEnabled value of the ad
     */
    val isEnabled: Boolean? = false,

    /*
     * Stands to receive current Request Targeting of the ad
     */
    val targeting: Map<String, String>? = null,

    /*
     * Stands to receive Current Xandr Params of the ad
     */
    val xandrParams: ANAdResponseInfo? = null,

    /*
     * Stands to receive Current Xandr Native Params of the ad
     */
    val xandrNativeParams: ANAdResponseInfo? = null,

    /*
     * Stands to receive Current GAM Params of the ad
     */
    val gamParams: String? = null,

    /*
     * Stands to receive current inventory code
     */
    val inventoryCode: String? = null,

    /*
     * Stands to receive current correlator value
     */
    val correlator: String? = null,

    /*
     * Stands to receives value in case current banner ad is fluid.
     */
    val isFluid: Boolean = false,
) {
    /**
     * Returns the whole object as JSON instead of the data class default, so the debug text can be
     * read by JSON tools.
     */
    override fun toString(): String {
        // Gson serializes every field reflectively, including the nested ANAdResponseInfo and
        // RingierAdNativeAdResponse objects, so their own fields also end up in the string.
        return RingierAdServiceLocator
            .provideGson()
            .toJson(this)
    }
}
