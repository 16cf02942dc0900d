/*
 * Shows an ad from an AdController inside a FrameLayout and collects targeting keywords that are
 * handed to the controller when an ad loads. loadAd runs on the main thread: it initialises the
 * controller, then either loads at once or, when lazy loading is on inside a scroll view, polls
 * visibility every 100 ms and loads once the view is visible. The controller's ad view is then
 * attached, and for Xandr this waits for a success callback. A refresh listener reruns the same
 * loading steps. Attach and detach pause and resume any pending poll, and the lifecycle calls are
 * forwarded to the controller.
 */
package ch.valneza.ringieradsdk.external.ads.banner

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import ch.valneza.ringieradsdk.external.RingierConfig
import ch.valneza.ringieradsdk.external.models.RingierAdBannerDebugInfo
import ch.valneza.ringieradsdk.internal.controllers.AdController
import ch.valneza.ringieradsdk.internal.controllers.AdControllerListener
import ch.valneza.ringieradsdk.internal.di.RingierAdServiceLocator
import ch.valneza.ringieradsdk.internal.extensions.getParentScrollView
import ch.valneza.ringieradsdk.internal.extensions.isViewVisibleInScrollView
import ch.valneza.ringieradsdk.internal.misc.Logger

class RingierAdBannerView : FrameLayout, RingierAdBanner {
    /**
     * Assigned in initView by every constructor, so the listener setter and all other members can
     * use it.
     */
    internal lateinit var adController: AdController
    /**
     * Set to true only in the Xandr attach callback, and never reset in this class.
     */
    var isLoadingTriggered = false
    internal var lastPosition: Int = 0
    /**
     * The handler and runnable of the lazy-load poll. A non-null runnable means a poll is still
     * waiting for visibility.
     */
    private var mainHandler: Handler? = null
    private var runnable: Runnable? = null
    /**
     * Values are Any, so both String and List<String> values fit. Adding an existing key
     * overwrites its value.
     */
    private val keywords = mutableMapOf<String, Any>()

    var adBannerLoadListener: RingierAdBanner.AdLoadListener? = null
        set(value) {
            adController.adBannerLoadListener = value
            field = value
        }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes,
    ) {
        initView()
    }

    private fun initView() {
        adController =
            AdController(
                RingierAdServiceLocator.provideAsyncManager(),
                this,
                RingierAdServiceLocator.provideTagManagerConfigProvider(),
                RingierAdServiceLocator.provideKeywordsProvider(),
                RingierAdServiceLocator.provideSizesManager(),
                RingierAdServiceLocator.providePosCounterManager(),
                RingierAdServiceLocator.provideInitializerManager(),
            )
    }

    /**
     * Add a single key value pair of targeting information
     *
     * @param keyword
     * @param value
     */
    override fun addKeyword(
        keyword: String,
        value: String,
    ) {
        keywords[keyword] = value
    }

    /**
     * Add a key value map of targeting information
     *
     * @param keywords
     */
    override fun addKeywords(keywords: Map<String, String>) {
        this.keywords.putAll(keywords)
    }

    /**
     * Add a key value map of targeting information
     *
     * @param keywords
     */
    override fun addKeywordsWithList(keywords: Map<String, List<String>>) {
        this.keywords.putAll(keywords)
    }

    /**
     * Remove an existing key/value targeting pair
     *
     * @param keyword
     */
    override fun removeKeyword(keyword: String) {
        keywords.remove(keyword)
    }

    /**
     * Removes all the existing key/value targeting pairs.
     */
    override fun removeAllKeywords() {
        keywords.clear()
    }

    /**
     * Call this method to trigger loading of ad from the internal ad classes.
     */
    override fun loadAd(
        placementOrAlias: String,
        channel: String,
    ) {
        // Posting to the main looper lets callers use any thread. initAd runs before
        // onLoadingSetup, which reads lazy-loading info from the controller.
        Handler(Looper.getMainLooper()).post {
            removeAllViews()
            Logger.d("Init Ad: Init ad config for channel = $channel and placement = $placementOrAlias")
            adController.initAd(placementOrAlias, channel, keywords)
            onLoadingSetup()
            refreshAdView()
        }
    }

    /**
     * Returns an empty debug-info object when the controller has none.
     */
    override fun getDebugInfo(): RingierAdBannerDebugInfo = adController.getDebugInfo() ?: RingierAdBannerDebugInfo()

    private fun loadAdLazy(offsetPercentage: Int) {
        removeAllViews()
        // Cancels any earlier poll before the handler is replaced, so only one loop keeps running.
        runnable?.let { mainHandler?.removeCallbacks(it) }
        mainHandler = Handler(Looper.getMainLooper())
        runnable =
            object : Runnable {
                override fun run() {
                    val visible = isViewVisibleInScrollView(offsetPercentage)
                    if (visible) {
                        adController.loadAd()
                        // Drops any duplicate copy that onAttachedToWindow may have queued.
                        // Clearing runnable stops a later attach from restarting the poll.
                        mainHandler?.removeCallbacks(this)
                        runnable = null
                        setupAdView()
                    } else {
                        mainHandler?.postDelayed(this, RingierConfig.Views.DELAY_BETWEEN_VISIBILITY_CHECK)
                    }
                }
            }.also {
                mainHandler?.post(it)
            }
    }

    private fun onLoadingSetup() {
        val lazyLoadingInfo = adController.getLazyLoadingInfo()
        // Lazy loading needs both the enabled flag and a parent scroll view. A null offset counts
        // as 0.
        if (lazyLoadingInfo.enabled && getParentScrollView() != null) {
            loadAdLazy(lazyLoadingInfo.offset ?: 0)
        } else {
            adController.loadAd()
            setupAdView()
        }
    }

    private fun refreshAdView() {
        // A refresh reruns onLoadingSetup, so lazy loading applies again on every refresh.
        adController.onAdRefreshListener =
            object : AdControllerListener.AdRefreshListener {
                override fun onRefreshAdView() {
                    removeAllViews()
                    onLoadingSetup()
                }
            }
    }

    private fun setupAdView() {
        if (adController.isXandrAdapter()) {
            // For Xandr, the view is attached only once the controller invokes this callback.
            adController.attachBannerViewIfLoadedSuccessfullyXandr {
                isLoadingTriggered = true
                attachAdView()
            }
        } else {
            attachAdView()
        }
    }

    private fun attachAdView() {
        val adView = adController.adView
        if (adView != null) {
            // Clears the previous ad so at most one ad view is a child.
            if (childCount > 0) removeAllViews()
            addView(adView)
        }
    }

    override fun onResume() {
        adController.onResume()
    }

    override fun onPause() {
        adController.onPause()
    }

    override fun onDestroy() {
        removeAllViews()
        adController.onDestroy()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts a pending poll on reattach. Removing it first prevents a second copy from being
        // queued.
        runnable?.let {
            mainHandler?.removeCallbacks(it)
            mainHandler?.post(it)
        }
        adController.onAttach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops polling while detached but keeps runnable, so onAttachedToWindow can resume it.
        runnable?.let { mainHandler?.removeCallbacks(it) }
        adController.onDetach()
    }
}
