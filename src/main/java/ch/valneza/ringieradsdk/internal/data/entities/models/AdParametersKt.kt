/*
 * Maps ad parameters, plus the loaded size and ad network responses, into a banner debug info
 * record. The JvmName annotation gives the generated Java class this name.
 */
@file:JvmName("AdParametersKt")

package ch.valneza.ringieradsdk.internal.data.entities.models

import ch.valneza.ringieradsdk.external.ads.nativead.RingierAdNativeAdResponse
import ch.valneza.ringieradsdk.external.models.RingierAdBannerDebugInfo

import com.appnexus.opensdk.ANAdResponseInfo

/**
 * channelId becomes category and settingsPlacement becomes autoRefresh. The correlator comes from
 * the argument, not the receiver. Width 300 and height 250 give loadedSize "300x250". A null
 * lazyLoading makes both map values the string "null".
 */
fun AdParameters.toRingierAdDebugInfo(
    moduleName: String,
    width: Int,
    height: Int,
    ringierAdNativeAdResponse: RingierAdNativeAdResponse = RingierAdNativeAdResponse(),
    xandrParams: ANAdResponseInfo? = null,
    xandrNativeParams: ANAdResponseInfo? = null,
    gamParams: String? = null,
    correlator: String? = null,
    isFluid: Boolean = false
) = RingierAdBannerDebugInfo(
    moduleName = moduleName,
    category = this.channelId,
    isNative = this.isNative,
    placement = this.placement,
    loadedSize = "${width}x${height}",
    keywords = this.keywords,
    allSizes = this.allSizes,
    position = this.position,
    autoRefresh = this.settingsPlacement,
    ringierAdNativeAdResponse = ringierAdNativeAdResponse,
    lazyLoading = mapOf(
        "enabled" to this.lazyLoading?.enabled.toString(),
        "offset" to this.lazyLoading?.offset.toString()
    ),
    isEnabled = this.isEnabled,
    targeting = this.targeting,
    xandrParams = xandrParams,
    xandrNativeParams = xandrNativeParams,
    gamParams = gamParams,
    inventoryCode = this.inventoryCode,
    correlator = correlator,
    isFluid = isFluid
)
