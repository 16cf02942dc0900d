/*
 * Loads one banner's ad by walking a waterfall of ad modules taken from the remote placement
 * config. initAd checks that the config is loaded and that the placement exists and is enabled.
 * initAdInternal then takes the next module, builds its adapter, assigns a position and passes
 * AdParameters to it, and loadAd must be called afterwards. With more than one module configured,
 * a failure listener retries with the next module and asks onAdRefreshListener to refresh the
 * view. If the config is not loaded yet, the request is stored and replayed once
 * InitializerManager reports ready, which needs onAttach to have registered the listener.
 */
package ch.valneza.ringieradsdk.internal.controllers

import android.content.Context
import android.view.View
import ch.valneza.ringieradsdk.external.ads.banner.RingierAdBanner
import ch.valneza.ringieradsdk.external.ads.banner.RingierAdBannerView
import ch.valneza.ringieradsdk.external.error.RingierAdError
import ch.valneza.ringieradsdk.external.models.RingierAdBannerDebugInfo
import ch.valneza.ringieradsdk.internal.adapters.AdAdapter
import ch.valneza.ringieradsdk.internal.adapters.AdMobAdAdapter
import ch.valneza.ringieradsdk.internal.adapters.XandrAdAdapter
import ch.valneza.ringieradsdk.internal.data.entities.models.AdParameters
import ch.valneza.ringieradsdk.internal.data.entities.models.KeywordParameters
import ch.valneza.ringieradsdk.internal.data.network.models.LazyLoading
import ch.valneza.ringieradsdk.internal.extensions.screenWidthAsIntDps
import ch.valneza.ringieradsdk.internal.misc.Logger
import ch.valneza.ringieradsdk.internal.utils.adsizes.RingierAdSizesManager
import ch.valneza.ringieradsdk.internal.utils.async.AsyncManager
import ch.valneza.ringieradsdk.internal.utils.confighelpers.AdConfigHelper
import ch.valneza.ringieradsdk.internal.utils.initializer.InitializerManager
import ch.valneza.ringieradsdk.internal.utils.keywords.KeywordsProvider
import ch.valneza.ringieradsdk.internal.utils.pos.PosCounterManager
import ch.valneza.ringieradsdk.internal.utils.tagmanager.TagManagerConfigProvider

internal open class AdController (
    private val asyncManager: AsyncManager,
    private val adBannerView: RingierAdBannerView,
    private val tagManagerConfigProvider: TagManagerConfigProvider,
    private val keywordsProvider: KeywordsProvider,
    private val sizesManager: RingierAdSizesManager,
    private val posCounterManager: PosCounterManager,
    private val initializerManager: InitializerManager,
) : AdControllerListener {

    private val context = adBannerView.context
    private var adAdapter: AdAdapter? = null
    /**
     * Holds the placement state and the mutable adModules queue that initAd and the waterfall
     * retries both read and shrink.
     */
    private var adConfigHelper  =
        AdConfigHelper(tagManagerConfigProvider)

    /**
     * The setter forwards the value to the adapter that already exists, and initAdInternal copies
     * it onto each new adapter, so a replacement listener reaches every adapter.
     */
    var adBannerLoadListener: RingierAdBanner.AdLoadListener? = null
        set(value) {
            adAdapter?.adBannerLoadListener = value
            field = value
        }
    override var onAdRefreshListener: AdControllerListener.AdRefreshListener? = null
    /**
     * Set to true when initAdInternal finds the module queue empty, and cleared again by each new
     * initAd.
     */
    private var isWaterfallOver = false
    private var waterfallListener: AdAdapter.AdWaterfallListener? = null

    // this block is related to init ad when TM config is still not initialized
    private var currentPlacementId: String? = null
    private var currentCategory: String? = null
    private var currentKeywords: Map<String, Any>? = null
    /**
     * Returns without acting unless all three stored values are set. It replays initAd and loadAd
     * on the main thread, then clears the stored request and unregisters itself. Because initAd
     * stores the request on every call, a ready signal replays the most recent request.
     */
    private val initializerListener = object : InitializerManager.OnInitReadyListener {
        override fun onReady() {
            val placementId = currentPlacementId ?: return
            val category = currentCategory ?: return
            val keywords = currentKeywords ?: return

            asyncManager.runOnMainThread {
                initAd(placementId, category, keywords)
                loadAd()
                currentPlacementId = null
                currentCategory = null
                currentKeywords = null
                initializerManager.removeInitializerListener(this)
            }
        }
    }
    private fun resetWaterfall() {
        isWaterfallOver = false
    }
    fun initAd(
        placementOrAlias: String,
        category: String,
        keywords: Map<String, Any>
    ) {
        // Stored before the config check so that initializerListener has the values to replay once
        // the config arrives.
        currentPlacementId = placementOrAlias
        currentCategory = category
        currentKeywords = keywords

        // this case is related to init ad when TM config is still not initialized
        if (!tagManagerConfigProvider.isConfigLoaded()) {
            val errorMessage = "Ads cannot be loaded due to fetching remote config. " +
                "Loading ads will continue after successful load of the remote config and initialization."
            // The listener receives adFailed here even though the load resumes later through
            // initializerListener.
            adBannerLoadListener?.adFailed(RingierAdError(errorMessage))
            Logger.i("$TAG: $errorMessage")
            return
        }

        // Each new request starts a fresh waterfall, so an earlier exhausted one does not suppress
        // refreshes.
        resetWaterfall()
        adConfigHelper.init(
            placementOrAlias,
            category
        )
        // A null config means no placement matched the given name or alias in this category.
        if (adConfigHelper.placementConfig == null) {
            val errorMessage = "Init Ad: there is no placement = ${adConfigHelper.placement} in channel = ${adConfigHelper.category}"
            val err = RingierAdError(errorMessage)
            Logger.e(err.message ?: "empty error message")
            adBannerLoadListener?.adFailed(err)
            return
        }
        // TODO check placement Alias (do we need to rename Placement with alias?)
        if (!adConfigHelper.isPlacementEnabled) {
            val errorMessage = "${adConfigHelper.placement} is disabled. Loading aborted."
            val err = RingierAdError(errorMessage)
            adBannerLoadListener?.adFailed(err)
            Logger.i("$TAG: $errorMessage")
            return
        }
        initAdInternal(keywords)
    }
    /**
     * isFromWaterfall is true only for retries from the failure listener, which skip the position
     * counter.
     */
    private fun initAdInternal(keywords: Map<String, Any>, isFromWaterfall: Boolean = false){
        if (!sizesManager.isSizeSatisfiesScreenWidth(adConfigHelper.allowedSizes)) {
            val errorMessage = "$TAG: Init Ad: Min width screen (${context.screenWidthAsIntDps()}) is lower than all provided min ad widths, loading aborted."
            val err = RingierAdError(errorMessage)
            Logger.e("$TAG: ${err.message ?: "empty error message"}")
            adBannerLoadListener?.adFailed(err)
            return
        }

        // An exhausted queue only logs and sets the flag; no adFailed is sent from this branch.
        if (adConfigHelper.adModules.isEmpty()) {
            Logger.e("AdController: The waterfall is over")
            isWaterfallOver = true
            return
        }

        adConfigHelper.initCurrentModule()
        // A module name other than the two recognized ones leaves adAdapter null, so every later
        // adapter call in this class does nothing.
        adAdapter = when (adConfigHelper.currentModule){
            "GAM" -> AdMobAdAdapter(adBannerView)
            "AppNexus" -> XandrAdAdapter(adBannerView)
            else -> null
        }

        // Drops the head of the queue after the module is chosen, so adModules now holds only the
        // remaining fallbacks. For example, with two queued modules one remains and willWaterfall
        // is true. On the retry none remain, willWaterfall is false, and a further failure reaches
        // the empty-queue branch.
        adConfigHelper.adModules.removeFirstOrNull()

        // Cleared first so that a single-module config does not keep a listener from an earlier
        // call.
        waterfallListener = null
        if (adConfigHelper.modulesCount > 1){
            waterfallListener = object : AdAdapter.AdWaterfallListener {
                // Destroys the failed adapter only while modules remain, then recurses, which
                // replaces adAdapter. A refresh is requested only if the recursion did not exhaust
                // the queue.
                override fun onLoadAdFailed() {
                    if (adConfigHelper.adModules.size >= 1){
                        adAdapter?.onDestroy()
                    }
                    initAdInternal(keywords, true)
                    if (!isWaterfallOver) onAdRefreshListener?.onRefreshAdView()
                }
            }
            adAdapter?.adWaterfallListener = waterfallListener
        }

        adAdapter?.adBannerLoadListener = adBannerLoadListener


        // posCounterManager shouldn't be called in case of Waterfall
        if (!isFromWaterfall){
            // The returned position is stored on the banner view and feeds both the keywords and
            // AdParameters.position. Waterfall retries reuse the stored value.
            adBannerView.lastPosition = posCounterManager.increasePosCounter(
                placement = adConfigHelper.placement,
                category = adConfigHelper.category,
                bannerLastPosition = adBannerView.lastPosition
            )
        }

        // Gathers the placement config, sizes fitted to the screen width, and keywords and
        // targeting for the current position into one request for the chosen adapter.
        val adUnitParameters = AdParameters(
            placement = adConfigHelper.placement,
            channelId = adConfigHelper.category,
            adUnitOrMemberId = adConfigHelper.getAdUnitOrMemberId(adAdapter),
            inventoryCode = adConfigHelper.getInventoryCode(),
            allSizes = sizesManager.getAllSizes(
                defaultSizes = adConfigHelper.defaultSizes,
                allowedSizes = sizesManager.getClosetAllowedSizesToScreenWidth(adConfigHelper.allowedSizes)
            ),
            keywords = keywordsProvider.getAllKeywords(
                KeywordParameters(
                    placement = adConfigHelper.placement,
                    publisher = adConfigHelper.publisher,
                    channel = adConfigHelper.category,
                    position = adBannerView.lastPosition,
                    customKeywords = keywords,
                    isForUrl = false
                )
            ),
            settingsPlacement = adConfigHelper.placementSettings,
            position = adBannerView.lastPosition,
            isNative = adConfigHelper.isPlacementNative,
            lazyLoading = adConfigHelper.lazyLoading,
            isEnabled = adConfigHelper.isPlacementEnabled,
            targeting = keywordsProvider.getTargetingKeywords(
                placement = adConfigHelper.placement,
                category = adConfigHelper.category,
                false
            ),
            correlator = keywordsProvider.getCorrelator(),
            willWaterfall = adConfigHelper.adModules.isNotEmpty()
            )
        // This only configures the adapter; the request is sent by loadAd.
        adAdapter?.initAd(adUnitParameters)
    }

    fun loadAd() {
        adAdapter?.loadAd()
    }

    /**
     * Reattaches the waterfall listener that onPause removed, so load failures while paused do not
     * start retries.
     */
    fun onResume() {
        adAdapter?.adWaterfallListener = waterfallListener
        adAdapter?.onResume()
    }

    fun onPause() {
        adAdapter?.adWaterfallListener = null
        adAdapter?.onPause()
    }

    /**
     * Detaches the listener before destroying the adapter so that teardown cannot trigger another
     * waterfall step.
     */
    fun onDestroy() {
        adAdapter?.adWaterfallListener = null
        adAdapter?.onDestroy()
    }

    val adView: View?
        get() {
            return adAdapter?.getAdView()
        }

    /**
     * Must pair with onDetach so the shared InitializerManager does not keep this controller
     * registered.
     */
    fun onAttach() {
        initializerManager.addInitializerListener(initializerListener)
    }

    fun onDetach() {
        initializerManager.removeInitializerListener(initializerListener)
    }

    fun getDebugInfo(): RingierAdBannerDebugInfo? {
        return adAdapter?.getDebugInfo()
    }
    fun getLazyLoadingInfo(): LazyLoading {
        // Falls back to a default LazyLoading when the placement config has none.
        return adConfigHelper.lazyLoading ?: LazyLoading()
    }

    fun isXandrAdapter(): Boolean {
        return adAdapter is XandrAdAdapter
    }

    /**
     * The callback is set only when the current adapter is the type checked by isXandrAdapter. It
     * is not copied to adapters that a later waterfall step creates.
     */
    fun attachBannerViewIfLoadedSuccessfullyXandr(callback: () -> Unit) {
        (adAdapter as? XandrAdAdapter)?.attachViewForXandrIfSuccessfullyLoaded = callback
    }


    companion object {
        private const val TAG = "AdController"
    }
}
