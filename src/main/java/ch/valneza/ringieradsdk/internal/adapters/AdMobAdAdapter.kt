/*
 * Drives one Google Ad Manager banner view for a RingierAdBannerView. initAd turns AdParameters
 * into sizes, an ad unit, custom targeting and a correlator extra, and builds a single
 * AdManagerAdRequest that loadAd and every auto-refresh reuse. Load results come back through
 * adMobListener, which records debug info, schedules the next refresh, attaches the debug button
 * and notifies the banner and waterfall listeners. initAd must run before loadAd, the lifecycle
 * methods or getDebugInfo, because adRequest, adParameters and autoRefreshManager are lateinit and
 * would throw if read first.
 */
package ch.valneza.ringieradsdk.internal.adapters

import android.content.Context
import android.view.View

import androidx.core.os.bundleOf

import ch.valneza.ringieradsdk.RingierAd
import ch.valneza.ringieradsdk.external.ads.banner.RingierAdBanner
import ch.valneza.ringieradsdk.external.ads.banner.RingierAdBannerView
import ch.valneza.ringieradsdk.external.error.RingierAdError
import ch.valneza.ringieradsdk.external.models.RingierAdBannerDebugInfo
import ch.valneza.ringieradsdk.internal.data.entities.models.AdParameters
import ch.valneza.ringieradsdk.internal.data.entities.models.toRingierAdDebugInfo
import ch.valneza.ringieradsdk.internal.di.RingierAdServiceLocator
import ch.valneza.ringieradsdk.internal.extensions.separateByComma
import ch.valneza.ringieradsdk.internal.extensions.toStringOnNewLineIndexed
import ch.valneza.ringieradsdk.internal.misc.Logger
import ch.valneza.ringieradsdk.internal.utils.autorefresh.AutoRefreshManager

import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView

/**
 * Wrapper class for the initialisation all gpt ads params, handling of the reloading, on lifecycles.
 */
internal class AdMobAdAdapter(
    private val adBannerView: RingierAdBannerView,
) : AdAdapter {

    private val context: Context = adBannerView.context
    /**
     * Created eagerly from the banner's context; getAdView hands this same instance out, and
     * initAd, loadAd and the lifecycle methods all act on it.
     */
    private val adView: AdManagerAdView = AdManagerAdView(context)

    override var adWaterfallListener: AdAdapter.AdWaterfallListener? = null
    override var adBannerLoadListener: RingierAdBanner.AdLoadListener? = null

    private var correlator: String? = null
    private lateinit var adRequest: AdManagerAdRequest
    /**
     * Read by setAdmobAdSizes and by debug info, so initAdmob sets it before calling
     * setAdmobAdSizes.
     */
    private var isFluidSize = false

    private val adMobListener = object : AdListener() {
        override fun onAdFailedToLoad(error: LoadAdError) {
            super.onAdFailedToLoad(error)
            // A failed load also schedules a refresh, reusing the request built in initAdmob
            // rather than building a new one.
            autoRefreshManager.handleAutoRefresh {
                adView.loadAd(adRequest)
            }
            // Debug info is stored before the listeners run, so getDebugInfo called from their
            // callbacks already shows this result; a null adSize is recorded as 0x0.
            ringierAdBannerDebugInfo =
                getRingierAdDebugInfo(adView.adSize ?: AdSize(0, 0), isLoadFailed = true)
            Logger.e(
                "AdMob Adapter: Error ad load, because: " +
                    "\nMessage: ${error.message}; " +
                    "\nCode: ${error.code}; " +
                    "\nExplanation: ${getCodeErrorExplanation(error.code)}; " +
                    "\nCause: ${error.cause}; " +
                    "\nDomain: ${error.domain}; " +
                    "\nResponse: ${error.responseInfo}"
            )
            // No-fill is reported as an empty ad and every other code as a failure; both pass
            // whether the placement will waterfall and whether a refresh is still due.
            when (error.code) {
                AdRequest.ERROR_CODE_NO_FILL -> adBannerLoadListener?.adEmpty(
                    RingierAdError(
                        message = error.message
                    ), adParameters.willWaterfall, autoRefreshManager.wilLRefresh()
                )
                else -> adBannerLoadListener?.adFailed(
                    RingierAdError(
                        message = error.message
                    ), adParameters.willWaterfall, autoRefreshManager.wilLRefresh()
                )
            }
            // The waterfall listener is told only after the banner listener has received the
            // error.
            adWaterfallListener?.onLoadAdFailed()

            RingierAdServiceLocator.provideDebugManager()
                .attachDebugInfoButton(adBannerView, ringierAdBannerDebugInfo)
            // Cleared here so the banner view knows the load started in loadAd has ended.
            adBannerView.isLoadingTriggered = false
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            ringierAdBannerDebugInfo =
                getRingierAdDebugInfo(adView.adSize ?: AdSize(0, 0), isLoadFailed = false)
            // Each successful load schedules the next one with the same request.
            autoRefreshManager.handleAutoRefresh {
                adView.loadAd(adRequest)
            }
            Logger.e("AdMob Adapter: Banner Ad Loaded")
            RingierAdServiceLocator.provideDebugManager()
                .attachDebugInfoButton(adBannerView, ringierAdBannerDebugInfo)
            adBannerLoadListener?.adLoaded(adBannerView)
        }

        override fun onAdOpened() {
            super.onAdOpened()
            Logger.e("AdMob Adapter: Banner Ad Opened")
        }

        override fun onAdClicked() {
            super.onAdClicked()
            Logger.e("AdMob Adapter: Banner Ad Clicked")
        }

        override fun onAdClosed() {
            super.onAdClosed()
            Logger.e("AdMob Adapter: Banner Ad Closed")
        }
    }

    /**
     * Assigned in initAdmob; onResume, onPause and onDestroy need it to exist.
     */
    private lateinit var autoRefreshManager: AutoRefreshManager
    private lateinit var adParameters: AdParameters
    private lateinit var ringierAdBannerDebugInfo: RingierAdBannerDebugInfo

    override fun loadAd() {
        // Requires initAd first, since adRequest is lateinit.
        adView.loadAd(adRequest)
        adBannerView.isLoadingTriggered = true
        Logger.e("AdMob Adapter: Banner Ad start loading")
    }

    override fun initAd(adParameters: AdParameters) {
        initAdmob(adParameters)
    }

    override fun onResume() {
        Logger.e("AdMob Adapter: Banner Ad resumed")
        autoRefreshManager.onResume()
        adView.resume()
    }

    override fun onPause() {
        Logger.e("AdMob Adapter: Banner Ad paused")
        // Pause and destroy both stop the refresh cycle before the ad view itself is paused or
        // destroyed.
        autoRefreshManager.onPauseOrOnDestroy()
        adView.pause()
    }

    override fun onDestroy() {
        Logger.e("AdMob Adapter: Banner Ad destroyed")
        autoRefreshManager.onPauseOrOnDestroy()
        adView.destroy()
    }

    override fun getAdView(): View = adView

    private fun initAdmob(adParameters: AdParameters) {
        this.adParameters = adParameters

        // A missing ad unit becomes an empty string; test mode below replaces it with TEST_AD_UNIT
        // anyway.
        val adUnitIdForGpt = adParameters.adUnitOrMemberId ?: ""
        val adSizes = adParameters.allSizes
        val customParams = adParameters.keywords ?: emptyMap()
        // Without placement settings the manager gets 30000 as reload delay and -1 as reload
        // maximum.
        val reloadDelay = adParameters.settingsPlacement?.reloadAfter ?: 30000
        val reloadMax = adParameters.settingsPlacement?.reloadMax ?: -1
        this.isFluidSize = adParameters.settingsPlacement?.fluidSize ?: false
        correlator = adParameters.correlator
        autoRefreshManager = AutoRefreshManager(reloadDelay, reloadMax)

        // Must follow the isFluidSize assignment, which decides between the size list and FLUID.
        setAdmobAdSizes(adSizes)

        adView.adUnitId = if (RingierAd.isTestMode()) TEST_AD_UNIT else adUnitIdForGpt
        adView.adListener = adMobListener
        Logger.e("AdMob Adapter: adUnitId = ${adView.adUnitId}")

        val adRequestBuilder = AdManagerAdRequest.Builder()

        // Null keywords add no targeting; values that are neither String nor List are skipped
        // without a log entry.
        customParams.forEach { (key, value) ->
            when (value) {
                is String -> {
                    // Only the "product" string goes through separateByComma; other strings are
                    // sent unchanged.
                    if (key == "product") {
                        adRequestBuilder.addCustomTargeting(key, value.separateByComma())
                        Logger.e("AdMob Adapter: Custom Params: \nKey = $key, Value = ${value.separateByComma()}")
                    } else {
                        adRequestBuilder.addCustomTargeting(key, value)
                        Logger.e("AdMob Adapter: Custom Params: \nKey = $key, Value = $value")
                    }
                }

                is List<*> -> {
                    // Non-String list items are dropped before joining, so a list such as
                    // listOf("a", 1) sends only "a".
                    adRequestBuilder.addCustomTargeting(key, value.filterIsInstance<String>().separateByComma())
                    Logger.e("AdMob Adapter: Custom Params: \nKey = $key, Value = ${value.filterIsInstance<String>().separateByComma()}")
                }
            }
        }

        // The correlator is added as an AdMobAdapter extras bundle under the key "correlator" only
        // when it is neither null nor empty.
        correlator?.let {
            if (correlator.isNullOrEmpty().not()) {
                adRequestBuilder.addNetworkExtrasBundle(
                    AdMobAdapter::class.java,
                    bundleOf(Pair("correlator", correlator))
                )

                Logger.e("AdMob Adapter: Correlator = $correlator")
            }
        }

        // Built once per initAd; later keyword or correlator changes take effect only after
        // another initAd call.
        adRequest = adRequestBuilder.build()
    }

    private fun setAdmobAdSizes(sizes: List<String>) {
        if (!isFluidSize) {
            val adSizes: MutableList<AdSize> = mutableListOf()
            // Each entry is lowercased and split on "x": "320X50" becomes AdSize(320, 50), while
            // an entry with no "x" such as "abc" yields one part used for both sides, each parsing
            // to 0, giving AdSize(0, 0).
            sizes.forEach { adSize ->
                val size = adSize
                    .lowercase()
                    .split("x")
                    .run {
                        AdSize(
                            this.first().toIntOrNull() ?: 0,
                            this.last().toIntOrNull() ?: 0
                        )
                    }
                adSizes += size
            }
            Logger.e("AdMob Adapter: sizes = \n${sizes.toStringOnNewLineIndexed()}")
            // All parsed sizes are offered to the view together, so the served ad may match any of
            // them.
            adView.setAdSizes(*adSizes.toTypedArray())
        } else {
            // In fluid mode the configured size list is only logged, not applied.
            adView.adSize = AdSize.FLUID
            Logger.e("AdMob Adapter: sizes = \n0) FLUID\n${sizes.toStringOnNewLineIndexed()}")
        }
    }

    /**
     * Throws if no load has finished yet, since the field is set only in the load callbacks.
     */
    override fun getDebugInfo(): RingierAdBannerDebugInfo =
        ringierAdBannerDebugInfo

    /**
     * Width is the text before the first "x" of the size string, height the text after the last
     * "x" up to the first "_"; a string like "320x50_as" gives 320 and 50, and anything
     * non-numeric becomes 0.
     */
    private fun getRingierAdDebugInfo(size: AdSize, isLoadFailed: Boolean) = adParameters.toRingierAdDebugInfo(
        moduleName = "GAM",
        width = size.toString()
            .lowercase()
            .split("x")
            .first()
            .toIntOrNull() ?: 0,
        height = size.toString()
            .lowercase()
            .split("x")
            .last()
            .split("_")
            .first()
            .toIntOrNull() ?: 0,
        gamParams = if (isLoadFailed) null else adView.responseInfo?.toString(),
        correlator = correlator,
        isFluid = isFluidSize,
    )

    /**
     * Maps the listed numeric error codes to fixed texts for the log; any other code falls back to
     * the invalid-ad-string text.
     */
    private fun getCodeErrorExplanation(code: Int): String {
        return when (code) {
            0 -> ERROR_TEXT_INTERNAL_ERROR
            1 -> ERROR_TEXT_INVALID_REQUEST
            2 -> ERROR_TEXT_NETWORK_ERROR
            3 -> ERROR_TEXT_NO_FILL
            8 -> ERROR_TEXT_APP_ID_MISSING
            9 -> ERROR_TEXT_MEDIATION_NO_FILL
            10 -> ERROR_TEXT_REQUEST_ID_MISMATCH
            else -> ERROR_TEXT_INVALID_AD_STRING
        }
    }

    companion object {
        /**
         * Used as the ad unit whenever RingierAd reports test mode.
         */
        private const val TEST_AD_UNIT = "ca-app-pub-3940256099942544/6300978111"
        private const val ERROR_TEXT_INTERNAL_ERROR = "Something happened internally; for instance, an invalid response was received from the ad server"
        private const val ERROR_TEXT_INVALID_AD_STRING = "The ad string is invalid. For example, there is no request ID in the ad string"
        private const val ERROR_TEXT_REQUEST_ID_MISMATCH = "The AdInfo object inside the ad request has mismatching request IDs or the request ID in the ad string is not found"
        private const val ERROR_TEXT_INVALID_REQUEST = "The ad request was invalid; for instance, the ad unit ID was incorrect"
        private const val ERROR_TEXT_MEDIATION_NO_FILL = "The mediation adapter did not fill the ad request. If this error is returned from 'Code', check 'Cause' for the underlying cause"
        private const val ERROR_TEXT_NETWORK_ERROR = "The ad request was unsuccessful due to network connectivity"
        private const val ERROR_TEXT_NO_FILL = "The ad request was successful, but no ad was returned due to lack of ad inventory"
        private const val ERROR_TEXT_APP_ID_MISSING = "The ad request was not made due to a missing app ID"
    }
}
