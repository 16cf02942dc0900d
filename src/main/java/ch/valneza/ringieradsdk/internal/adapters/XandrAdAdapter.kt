/*
 * Adapts Xandr (AppNexus) banner and native ads to the AdAdapter contract for one
 * RingierAdBannerView. initAd stores the AdParameters, builds an AutoRefreshManager and configures
 * the BannerAdView with a test placement or member id, inventory code, sizes and keywords. loadAd
 * then starts the request, and the result arrives through bannerAdListener. That listener
 * schedules the next refresh, adopts the loaded view or inflates a native view, records debug info
 * and reports to the load and waterfall listeners. Because autoRefreshManager and adParameters are
 * lateinit, initAd must run before loadAd, the lifecycle methods or any callback.
 */
package ch.valneza.ringieradsdk.internal.adapters

import android.app.Activity
import android.content.Context
import android.view.View
import ch.valneza.ringieradsdk.R
import ch.valneza.ringieradsdk.RingierAd
import ch.valneza.ringieradsdk.external.ads.banner.RingierAdBanner.AdLoadListener
import ch.valneza.ringieradsdk.external.ads.banner.RingierAdBannerView
import ch.valneza.ringieradsdk.external.ads.nativead.RingierAdNativeView
import ch.valneza.ringieradsdk.external.error.RingierAdError
import ch.valneza.ringieradsdk.external.models.RingierAdBannerDebugInfo
import ch.valneza.ringieradsdk.internal.data.entities.models.AdParameters
import ch.valneza.ringieradsdk.internal.data.entities.models.toRingierAdDebugInfo
import ch.valneza.ringieradsdk.internal.di.RingierAdServiceLocator
import ch.valneza.ringieradsdk.internal.extensions.separateByComma
import ch.valneza.ringieradsdk.internal.extensions.toStringOnNewLineIndexed
import ch.valneza.ringieradsdk.internal.misc.Logger
import ch.valneza.ringieradsdk.internal.utils.autorefresh.AutoRefreshManager
import com.appnexus.opensdk.ANClickThroughAction
import com.appnexus.opensdk.AdListener
import com.appnexus.opensdk.AdSize
import com.appnexus.opensdk.AdView
import com.appnexus.opensdk.BannerAdView
import com.appnexus.opensdk.NativeAdEventListener
import com.appnexus.opensdk.NativeAdResponse
import com.appnexus.opensdk.ResultCode
import com.appnexus.opensdk.XandrAd

internal class XandrAdAdapter(private val adBannerView: RingierAdBannerView) : AdAdapter {

    /**
     * Created in initXandr. Every lifecycle method and every load or failure callback uses it, so
     * they throw if reached before initAd.
     */
    private lateinit var autoRefreshManager: AutoRefreshManager

    /**
     * Can be null. The native callback casts it to Activity, so native loading needs an
     * Activity-backed banner view.
     */
    private val context: Context? = adBannerView.context
    override var adBannerLoadListener: AdLoadListener? = null
    override var adWaterfallListener: AdAdapter.AdWaterfallListener? = null
    /**
     * Assigned first in initXandr. Read later for willWaterfall in failure reports and when
     * building debug info.
     */
    private lateinit var adParameters: AdParameters

    /**
     * Assigned only in debug mode by initDebugInfoManager, so getDebugInfo works only after a
     * callback has run with debug mode on.
     */
    private lateinit var ringierAdBannerDebugInfo: RingierAdBannerDebugInfo

    /**
     * Replaced in the banner onAdLoaded callback by the view the SDK reports, so getAdView and
     * refreshes then use that instance.
     */
    internal var adView = BannerAdView(context)

    /**
     * Called only after a banner (not native) load, once adView already holds the newly loaded
     * view.
     */
    var attachViewForXandrIfSuccessfullyLoaded: (() -> Unit)? = null
    override fun loadAd() {
        // Returns without notifying any listener and leaves isLoadingTriggered unchanged.
        if (!XandrAd.isInitialised()) return

        // Stores the Boolean that AppNexus returns for whether the request was started.
        adBannerView.isLoadingTriggered = adView.loadAd()
        Logger.e("Xandr Adapter: Banner start loading")
    }

    override fun initAd(adParameters: AdParameters) {
        initXandr(adParameters)
    }

    override fun onResume() {
        Logger.e("Xandr Adapter: Banner Ad resumed")
        autoRefreshManager.onResume()
        adView.activityOnResume()
    }

    override fun onPause() {
        Logger.e("Xandr Adapter: Banner Ad paused")
        autoRefreshManager.onPauseOrOnDestroy()
        adView.activityOnPause()
    }

    override fun onDestroy() {
        Logger.e("Xandr Adapter: Banner Ad destroyed")
        autoRefreshManager.onPauseOrOnDestroy()
        adView.activityOnDestroy()
    }

    override fun getAdView(): View = adView

    override fun getDebugInfo(): RingierAdBannerDebugInfo {
        return ringierAdBannerDebugInfo
    }

    /**
     * Passed to registerTracking for native responses. Only click events are logged, and the other
     * events are ignored.
     */
    private val nativeEventListener = object : NativeAdEventListener {
        override fun onAdWasClicked() {
            Logger.d("Native Ad Clicked")
        }

        override fun onAdWasClicked(clickUrl: String, fallbackURL: String) {
            Logger.d("Native Ad Clicked with URL: $clickUrl. fallbackURL: $fallbackURL")
        }

        override fun onAdAboutToExpire() {}

        override fun onAdExpired() {}

        override fun onAdImpression() {}

        override fun onAdWillLeaveApplication() {}

    }

    private val bannerAdListener = object : AdListener {
        override fun onAdLoaded(adView: AdView?) {
            Logger.d("Xandr Adapter: Banner loaded")

            // The lambda reads the adView field when the refresh fires, so it reloads whichever
            // view is current at that time.
            autoRefreshManager.handleAutoRefresh { this@XandrAdAdapter.adView.loadAd() }

            // Assumes the callback's view is a BannerAdView. It is adopted before the attach
            // callback and the debug info run, so both see the loaded view.
            this@XandrAdAdapter.adView = adView as BannerAdView
            attachViewForXandrIfSuccessfullyLoaded?.invoke()
            initDebugInfoManager(adView)

            adBannerLoadListener?.adLoaded(adBannerView)
        }

        override fun onAdLoaded(nativeAdResponse: NativeAdResponse?) {
            Logger.d("Xandr Adapter: Native Ad Loaded")

            autoRefreshManager.handleAutoRefresh { this@XandrAdAdapter.adView.loadAd() }

            // Inflated with a null root and then added to adBannerView by hand below.
            val nativeView = (context as Activity).layoutInflater
                .inflate(R.layout.ringier_ad_sdk_item_native_ad_xandr, null) as RingierAdNativeView

            nativeView.setupXandrNative(nativeAdResponse)
            // Removes the previous banner or native content so only this native view is shown.
            adBannerView.removeAllViews()
            adBannerView.addView(nativeView)
            // Clears any existing tracking on the view before it is bound to this response and the
            // click listener.
            nativeView.unregisterTracking()
            nativeView.registerTracking(nativeAdResponse, nativeEventListener)
            // Native debug info pairs the current banner view's creative size with the native
            // response's info.
            initDebugInfoManager(this@XandrAdAdapter.adView, nativeAdResponse)

            adBannerLoadListener?.adLoaded(adBannerView)
        }

        override fun onAdRequestFailed(adView: AdView?, errorCode: ResultCode?) {
            Logger.d("Xandr Adapter: Banner load failed: ${errorCode?.message}")

            autoRefreshManager.handleAutoRefresh { this@XandrAdAdapter.adView.loadAd() }

            // Only UNABLE_TO_FILL is reported as empty (no fill). Any other code, including a null
            // code, is reported as a failure.
            if (errorCode != null && errorCode.code == ResultCode.UNABLE_TO_FILL)
                adBannerLoadListener?.adEmpty(
                    RingierAdError(errorCode.message),
                    adParameters.willWaterfall,
                    autoRefreshManager.wilLRefresh()
                )
            else adBannerLoadListener?.adFailed(
                RingierAdError(errorCode?.message),
                adParameters.willWaterfall,
                autoRefreshManager.wilLRefresh()
            )

            // Sent after the load listener so the waterfall can move to the next network. Sent for
            // both empty and failed results.
            adWaterfallListener?.onLoadAdFailed()
            initDebugInfoManager(adView)
            // Clears the loading flag so a new load can be triggered.
            adBannerView.isLoadingTriggered = false
        }

        override fun onAdExpanded(adView: AdView?) {
            Logger.d("Xandr Adapter: Ad Expanded")
        }

        override fun onAdCollapsed(adView: AdView?) {
            Logger.d("Xandr Adapter: Ad Collapsed")
        }

        override fun onAdClicked(adView: AdView?) {
            Logger.d("Xandr Adapter: Ad Clicked without Url")
        }

        override fun onAdClicked(adView: AdView?, clickUrl: String?) {
            Logger.d("Xandr Adapter: Ad Loaded with Url: $clickUrl")
        }

        override fun onLazyAdLoaded(adView: AdView?) {
            Logger.d("Xandr Adapter: Ad onLazyAdLoaded")
        }

        override fun onAdImpression(adView: AdView?) {}

    }

    /**
     * Does nothing outside debug mode. With a null adView, width and height fall back to 0.
     */
    private fun initDebugInfoManager(adView: AdView?, nativeAdResponse: NativeAdResponse? = null) {
        if (RingierAd.isDebugMode()) {
            ringierAdBannerDebugInfo = adParameters.toRingierAdDebugInfo(
                "AppNexus",
                adView?.creativeWidth ?: 0,
                adView?.creativeHeight ?: 0,
                xandrParams = adView?.adResponseInfo,
                xandrNativeParams = nativeAdResponse?.adResponseInfo
            )
            RingierAdServiceLocator.provideDebugManager().attachDebugInfoButton(adBannerView, ringierAdBannerDebugInfo)
        }
    }

    /**
     * Example: "300X250" is lowercased to "300x250" and split into ["300","250"], giving
     * AdSize(300,250). "fluid" yields one element that is used for both sides, giving AdSize(0,0).
     * "300x" gives AdSize(300,0).
     */
    private fun getXandrAdSizes(str: List<String>):ArrayList<AdSize>{
        val adSizeList = arrayListOf<AdSize>()
        str.forEach{
            val resolution = it.lowercase().split(Regex("x"))
            val width = resolution.first().toIntOrNull() ?: 0
            val height = resolution.last().toIntOrNull() ?: 0

            adSizeList.add(AdSize(width, height))
        }
        return adSizeList
    }

    private fun initXandr(adParameters: AdParameters) {
        // Stored before any early return so the abort path and later callbacks can read it.
        this.adParameters = adParameters

        adParameters.apply {
            val memberId = adUnitOrMemberId
            val inventoryCode = inventoryCode ?: ""
            val sizes = allSizes
            // These are targeting keywords, despite the variable name. A null map becomes empty.
            val refreshOptions = keywords ?: mapOf()
            val isNative = isNative ?: false
            // These defaults apply when settingsPlacement or its fields are null.
            val reloadAfterMillis = settingsPlacement?.reloadAfter ?: 30000
            val maxCountOfReloads = settingsPlacement?.reloadMax ?: -1

            // Built before the initialisation check so the abort path can already ask wilLRefresh.
            autoRefreshManager = AutoRefreshManager(reloadAfterMillis, maxCountOfReloads)

            // If the SDK is not initialised, this reports a failure, notifies the waterfall,
            // records debug info and clears the loading flag without configuring adView.
            if (!XandrAd.isInitialised()) {
                Logger.e("Xandr Adapter: Xandr SDK has not been initialized. Loading aborted.")
                adBannerLoadListener?.adFailed(
                    RingierAdError("Xandr SDK has not been initialized. Loading aborted"),
                    willWaterfall,
                    autoRefreshManager.wilLRefresh()
                )
                adWaterfallListener?.onLoadAdFailed()
                initDebugInfoManager(adView)
                adBannerView.isLoadingTriggered = false
                return
            }

            adView.apply {
                clickThroughAction = ANClickThroughAction.OPEN_DEVICE_BROWSER
                autoRefreshInterval = 0 //disable internal AppNexus autorefresh

                // Test mode uses the fixed placement and a 300x250 size. It ignores memberId,
                // inventoryCode, sizes and keywords.
                if (RingierAd.isTestMode()) {
                    placementID = TEST_MEMBER_ID
                    Logger.e("Xandr Adapter: placementID = $TEST_MEMBER_ID")
                    setAdSize(300, 250)
                } else {
                    // A missing or non-numeric memberId becomes 0.
                    setInventoryCodeAndMemberID(memberId?.toIntOrNull() ?: 0, inventoryCode)
                    Logger.e("Xandr Adapter: memberId = ${memberId?.toIntOrNull() ?: 0}, \ninventoryCode = $inventoryCode")
                    setAdSizes(getXandrAdSizes(sizes))

                    if (refreshOptions.isEmpty()) {
                        Logger.e("Xandr Adapter: Keywords are empty")
                    } else {
                        for ((k, v) in refreshOptions) {
                            when (v) {
                                is String -> if (k == "product") {
                                    for (productKeyword in v.separateByComma()) {
                                        addCustomKeywords(k, productKeyword)
                                    }
                                    Logger.e("Xandr Adapter: Keywords: \nKey = $k, Value = ${v.separateByComma()}")
                                } else {
                                    addCustomKeywords(k, v)
                                    Logger.e("Xandr Adapter: Keywords: \nKey = $k, Value = $v")
                                }
                                is List<*> -> {
                                    for (listKeyword in v.filterIsInstance<String>()) {
                                        addCustomKeywords(k, listKeyword)
                                    }
                                    Logger.e("Xandr Adapter: Keywords: \nKey = $k, Value = ${v.filterIsInstance<String>().separateByComma()}")
                                }
                            }

                        }
                    }

                    Logger.e("Xandr Adapter: sizes = \n${sizes.toStringOnNewLineIndexed()}")
                }
                // The listener is set in both test and normal mode, so callbacks always reach
                // bannerAdListener.
                adListener = bannerAdListener
                // Native demand and native rendering are turned on only when isNative is true. A
                // null value counts as false.
                if (isNative) {
                    this@XandrAdAdapter.adParameters.isNative = true
                    allowNativeDemand = true
                    enableNativeRendering(true)
                    Logger.e(
                        "Xandr Adapter: nativeDemand = $allowNativeDemand\n" +
                            "nativeRendering = $isNativeRenderingEnabled"
                    )
                }
            }
        }
    }

    private companion object {
        /**
         * Used as the placement ID when RingierAd is in test mode.
         */
        private const val TEST_MEMBER_ID = "17058950"
    }
}
