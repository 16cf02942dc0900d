package ch.valneza.ringieradsdk.internal.utils.debug

import ch.valneza.ringieradsdk.external.ads.banner.RingierAdBannerView
import ch.valneza.ringieradsdk.external.models.RingierAdBannerDebugInfo

/**
 * Shows banner debug details in a way that only applies in debug mode.
 */
internal interface RingierAdDebugManager {

    /**
     * Attaches debug button to a given banner view
     */
    fun attachDebugInfoButton(adBannerView: RingierAdBannerView, ringierAdBannerDebugInfo: RingierAdBannerDebugInfo)
}
