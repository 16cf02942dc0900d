/*
 * Sets the contract for one ad source: configure it with initAd, then call loadAd, forward
 * lifecycle calls, and expose its view and debug info, with results reported through the banner
 * load listener and a waterfall listener for failed loads.
 */
package ch.valneza.ringieradsdk.internal.adapters

import android.view.View
import ch.valneza.ringieradsdk.external.ads.banner.RingierAdBanner
import ch.valneza.ringieradsdk.external.models.RingierAdBannerDebugInfo
import ch.valneza.ringieradsdk.internal.data.entities.models.AdParameters

internal interface AdAdapter {

    var adBannerLoadListener: RingierAdBanner.AdLoadListener?
    var adWaterfallListener: AdWaterfallListener?

    fun initAd(adParameters: AdParameters)

    fun loadAd()

    fun onResume()

    fun onPause()

    fun onDestroy()

    fun getAdView(): View

    fun getDebugInfo(): RingierAdBannerDebugInfo

    interface AdWaterfallListener {
        fun onLoadAdFailed()
    }
}
