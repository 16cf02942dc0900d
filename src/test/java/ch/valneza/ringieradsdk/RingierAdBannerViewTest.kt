/*
 * Robolectric tests of the ad library's banner view, debug sheet, native ad view and recycler
 * adapter, run against the configuration that RingierAdTestSupport loads from assets. Each test
 * builds a fresh activity. A shared recorder turns load-listener callbacks into strings in events,
 * so callback order is compared as a list. Loads post their work to the main looper, so tests run
 * the looper before asserting. reset in @After clears the SDK state, which keeps modes and
 * per-screen counters between calls.
 */
package ch.valneza.ringieradsdk

import android.graphics.Bitmap
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.ringieradsdk.databinding.RingierAdSdkItemNativeAdXandrBinding
import ch.valneza.ringieradsdk.external.adapters.RingierAdRecyclerAdapter
import ch.valneza.ringieradsdk.external.ads.banner.RingierAdBanner
import ch.valneza.ringieradsdk.external.ads.banner.RingierAdBannerView
import ch.valneza.ringieradsdk.external.error.RingierAdError
import ch.valneza.ringieradsdk.external.models.RingierAdAdapterModel
import ch.valneza.ringieradsdk.external.models.RingierAdItemModel
import ch.valneza.ringieradsdk.external.viewholder.RingierAdViewHolder
import com.appnexus.opensdk.ANAdResponseInfo
import com.appnexus.opensdk.NativeAdResponse
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import welvifen.app.ui.main.ScreensTestSupport.texts

/**
 * Robolectric supplies the Android framework on the JVM, so views, fragments and the main looper
 * work without a device.
 */
@RunWith(RobolectricTestRunner::class)
class RingierAdBannerViewTest {

    private lateinit var activity: FragmentActivity
    /**
     * JUnit makes a new instance per test, so each test starts with an empty list.
     */
    private val events = mutableListOf<String>()
    private val recorder = object : RingierAdBanner.AdLoadListener {
        override fun adLoaded(ringierAdBannerView: RingierAdBannerView) { events += "loaded" }
        // Only willWaterfall is recorded for empty results; failures record the error message
        // instead, so the strings alone tell the callbacks apart.
        override fun adEmpty(error: RingierAdError, willWaterfall: Boolean, willRefresh: Boolean) { events += "empty waterfall=$willWaterfall" }
        override fun adFailed(error: RingierAdError, willWaterfall: Boolean, willRefresh: Boolean) { events += "failed ${error.message}" }
    }

    @Before
    fun start() {
        // Loaded before the activity is built, so every banner in the test sees the same
        // placements.
        RingierAdTestSupport.startWithAssetConfig()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun reset() = RingierAdTestSupport.reset()

    /**
     * Sets the listener before loadAd so no callback is missed, then idles the main looper so the
     * whole load, including any fallbacks, finishes before the banner is returned.
     */
    private fun banner(placement: String, category: String) = RingierAdBannerView(activity).apply {
        adBannerLoadListener = recorder
        loadAd(placement, category)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun noFillFallsThroughTheWaterfallAndCountsPositions() {
        RingierAd.setDebugMode(true)
        // Banner positions are counted per screen named through initView.
        RingierAd.initView("channels-screen")

        val first = banner("banner1", "Channels")
        // No module fills: the first empty result has willWaterfall true because another module is
        // left to try, and the last has it false. The last module reported is AppNexus.
        assertEquals(listOf("empty waterfall=true", "empty waterfall=false"), events)
        assertEquals("AppNexus", first.getDebugInfo().moduleName)
        // The first banner on this screen gets pos 1, and the section keyword ends with the
        // category passed to loadAd.
        assertEquals("1", first.getDebugInfo().keywords!!["pos"])
        assertEquals("MobileAppAndroid_Channels", first.getDebugInfo().keywords!!["section"])

        // A second banner on the same screen counts on to 2; naming another screen restarts the
        // count at 1.
        assertEquals(2, banner("banner1", "Channels").getDebugInfo().position)
        RingierAd.initView("onair-screen")
        assertEquals(1, banner("banner1", "Channels").getDebugInfo().position)

        events.clear()
        banner("banner9", "Channels")
        // An unknown placement fails once with this message and produces no empty callbacks.
        assertEquals(listOf("failed Init Ad: there is no placement =  in channel = Channels"), events)
    }

    @Test
    fun gamRequestsTheConfiguredAdUnitOrTheTestUnit() {
        // Returns the ad unit id that the banner gave its Ad Manager view.
        fun gamAdUnit(): String {
            val view = RingierAdBannerView(activity)
            view.loadAd("banner1", "OnAir")
            // Runs queued tasks up to the banner's own load, before the no-fill answer arrives.
            while (view.getChildAt(0) !is AdManagerAdView) shadowOf(Looper.getMainLooper()).runOneTask()
            return (view.getChildAt(0) as AdManagerAdView).adUnitId
        }
        // Without test mode, the unit comes from the configuration and is a path that ends in the
        // category and the placement.
        assertEquals(
            "/21799830/energy.ch_de/energy.ch_de_MobileAppAndroid/energy.ch_de_MobileAppAndroid_OnAir/energy.ch_de_MobileAppAndroid_OnAir_banner1",
            gamAdUnit()
        )
        // Test mode swaps the configured unit for one fixed unit, with the same placement and
        // category.
        RingierAd.setTestMode(true)
        assertEquals("ca-app-pub-3940256099942544/6300978111", gamAdUnit())
    }

    @Test
    fun debugButtonOpensTheDebugSheet() {
        RingierAd.setDebugMode(true)
        val view = banner("banner2", "Playlist")
        val buttons = (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<ImageView>()
        // Debug mode adds image buttons to the banner; exactly two are expected, and the last one
        // opens the sheet.
        assertEquals(2, buttons.size)

        buttons.last().performClick()
        // Lets the pending fragment transaction commit, so the sheet exists before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails if there is no sheet or more than one.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<BottomSheetDialogFragment>().single()
        // The sheet hosts one child fragment, and its view holds the debug list.
        val list = sheet.childFragmentManager.fragments.single().requireView()
            .findViewById<RecyclerView>(R.id.fbsdRecyclerViewDebug)!!
        val adapter = list.adapter!!
        // Creates and binds every row directly, so the check covers all rows, not just those laid
        // out on screen; each row becomes the list of its texts.
        val rows = (0 until adapter.itemCount).map { i ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            texts(holder.itemView)
        }
        // rows.toString() is the failure message, so a failing check prints every row. Each
        // expected row must match a row's texts exactly and in order.
        assertTrue(rows.toString(), listOf("Module info:") in rows)
        assertTrue(rows.toString(), listOf("Current module:", "AppNexus") in rows)
        assertTrue(rows.toString(), listOf("Placement:", "banner2") in rows)
    }

    @Test
    fun nativeViewShowsTheAssetsOfTheResponse() {
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        val response = object : NativeAdResponse {
            override fun getIcon() = bitmap
            override fun getIconUrl(): String? = null
            override fun getImage() = bitmap
            override fun getImageUrl(): String? = null
            override fun getTitle() = "Summer Hits"
            // An empty description, checked below: the view hides it.
            override fun getDescription() = ""
            override fun getSponsoredBy() = "Energy"
            override fun getCallToAction() = "Listen"
            override fun getAdResponseInfo(): ANAdResponseInfo? = null
        }
        val binding = RingierAdSdkItemNativeAdXandrBinding.inflate(LayoutInflater.from(activity))

        // Fills the inflated native layout from the response in place.
        binding.root.setupXandrNative(response)

        assertEquals("Summer Hits", binding.inaxTitle.text.toString())
        assertEquals("Energy", binding.inaxSponsoredBy.text.toString())
        assertEquals("Listen", binding.inaxCallToAction.text.toString())
        // The icon shows because the response returns a bitmap for it.
        assertEquals(View.VISIBLE, binding.inaxIcon.visibility)
        // INVISIBLE rather than GONE, so the empty description still takes its space in the
        // layout.
        assertEquals(View.INVISIBLE, binding.inaxDescription.visibility)
    }

    @Test
    fun recyclerAdapterInsertsBannersAtTheirPositions() {
        val recycler = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        val items = listOf("a", "b", "c", "d")
        val original = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(activity)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = items[position]
            }
            // Alternating types 0 and 1 let the test see that the wrapper keeps the wrapped
            // adapter's types.
            override fun getItemViewType(position: Int) = position % 2
            override fun getItemCount() = 4
        }
        // One ad item at position 1, for placement banner1 with category Watch, in front of the
        // four wrapped rows.
        val adapter = RingierAdRecyclerAdapter(
            RingierAdAdapterModel(listOf(RingierAdItemModel("banner1", "Watch", 1)), recycler, original, items)
        )

        // The wrapped adapter's rows keep their own view types and are bound at their own positions.
        assertEquals(5, adapter.itemCount)
        val types = (0 until 5).map { adapter.getItemViewType(it) }
        // Example: rows a, b, c and d sit at positions 0, 2, 3 and 4 with types 0, 1, 0 and 1;
        // taking out the ad's type at position 1 leaves 0, 1, 0, 1.
        assertEquals(listOf(0, 1, 0, 1), types - types[1])
        val row = adapter.onCreateViewHolder(recycler, types[3])
        adapter.onBindViewHolder(row, 3)
        // Position 3 is shifted back past the ad to wrapped position 2, which shows c.
        assertEquals("c", (row.itemView as TextView).text)

        val holder = adapter.onCreateViewHolder(recycler, types[1])
        // The ad's position gets the library's own holder, not one from the wrapped adapter.
        assertTrue(holder is RingierAdViewHolder)
        // Set on the adapter, the listener reaches the banner that binding the ad row loads.
        adapter.adBannerLoadListener = recorder
        adapter.onBindViewHolder(holder, 1)
        shadowOf(Looper.getMainLooper()).idle()
        // Binding the ad row starts a load that runs the same waterfall as a standalone banner.
        assertEquals(listOf("empty waterfall=true", "empty waterfall=false"), events)
    }
}
