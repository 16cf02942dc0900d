/*
 * Builds the watch screen: a toolbar and tag filter row on top, then a vertical list of reel rows,
 * a meme slider and ad rows placed between them. Reels and memes come from the activity-wide view
 * model and are handed to WatchViewModel once both exist. Its loading flag drives the list: true
 * appends a loading indicator, and false rebuilds the page body from the reels that match the
 * active tag. A tag click reloads memes for that filter, and a failed load from either path shows
 * an internet error whose retry repeats the same load.
 */
package welvifen.app.ui.main.watch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.Room
import ch.valneza.ringieradsdk.RingierAd
import ch.valneza.ringieradsdk.external.ads.banner.RingierAdBannerView
import com.google.gson.internal.LinkedTreeMap
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import welvifen.app.AnalyticsHelper
import welvifen.app.R
import welvifen.app.databinding.WatchFragmentBinding
import welvifen.app.db.RoomDb
import welvifen.app.models.CreatorChipInfo
import welvifen.app.models.Moderator
import welvifen.app.models.Tag
import welvifen.app.models.content.ContentRingierAdRowInfo
import welvifen.app.models.content.ContentTeadsRowInfo
import welvifen.app.models.content.LoadingIndicatorInfo
import welvifen.app.models.content.MemeSliderInfo
import welvifen.app.models.content.PageBuildItem
import welvifen.app.models.content.ReelRowInfo
import welvifen.app.models.content.ToolbarInfo
import welvifen.app.models.content.WatchFilterInfo
import welvifen.app.ui.Utils
import welvifen.app.ui.adapters.PageAdapter
import welvifen.app.ui.main.LoadingState
import welvifen.app.ui.main.LoginFragment
import welvifen.app.ui.main.SharedViewModel
import welvifen.app.ui.main.observeOnce
import welvifen.app.ui.widgets.ListItemFilterAdapter

class WatchFragment : LoginFragment(), ListItemFilterAdapter.OnTagClickListener {
    internal val viewModel: WatchViewModel by viewModels()
    private lateinit var binding: WatchFragmentBinding
    internal lateinit var pageAdapter: PageAdapter
    private lateinit var topInfo: List<PageBuildItem>
    internal var moderators = listOf<Moderator>()
    private var categories = listOf<CreatorChipInfo>()
    private val sharedViewModel: SharedViewModel by activityViewModels()

    internal var watchOverviewFilters = listOf<Tag>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The shared filters and moderators are copied before setUpUI, because its observers and
        // the filter row read them.
        binding = WatchFragmentBinding.inflate(inflater, container, false)
        watchOverviewFilters = sharedViewModel.watchOverviewFilters
        moderators = sharedViewModel.moderators
        categories = sharedViewModel.categories
        setUpUI()
        AnalyticsHelper.setScreen(this)

        return binding.root
    }

    /**
     * Banner views are kept by list position, so a later call can fetch the same view again.
     * getAdForPosition returns null for a position with nothing stored.
     */
    private val ads: MutableMap<Int, RingierAdBannerView> = mutableMapOf()
    fun setAdForPosition(index: Int, ad: RingierAdBannerView) {
        ads[index] = ad
    }
    fun getAdForPosition(index: Int): RingierAdBannerView? {
        return ads[index]
    }
    private fun setUpUI() {
        topInfo = createTopInfo()
        // On a failed tag load, the retry reloads memes for whichever filter index is active when
        // the user taps it.
        viewModel.loadingByTagState.observe(viewLifecycleOwner) {
            if (it is LoadingState.FailedToLoad) {
                Utils.showInternetError(this) {
                    viewModel.loadMemesByTag(
                        moderators,
                        watchOverviewFilters[viewModel.activeTag.value!!]
                    )
                }
            }
        }

        // Index 0 means no filter: showPage keeps every reel in that case.
        viewModel.activeTag.value = 0
        pageAdapter = PageAdapter(topInfo, this)
        binding.pageRecycler.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = pageAdapter
        }

        val memes = sharedViewModel.memes.value
        val reels = sharedViewModel.reels.value
        viewModel.loading.observe(viewLifecycleOwner) {
            when (it) {
                true -> showLoading()
                false -> showPage()
            }
        }
        // If the shared data is already there, it is used directly. Otherwise the nested
        // observeOnce waits for reels and then memes, and only then starts the load, with errorCB
        // as the failure handler.
        if (reels != null && memes != null)
            viewModel.setData(reels, memes)
        else {
            sharedViewModel.reels.observeOnce(viewLifecycleOwner) { loadedReels ->
                sharedViewModel.memes.observeOnce(viewLifecycleOwner) { loadedMemes ->
                    viewModel.setData(loadedReels, loadedMemes)

                }
            }
            sharedViewModel.loadWatchData(::errorCB)
        }
    }

    private fun showLoading() {
        pageAdapter.addItems(listOf(LoadingIndicatorInfo()))
    }

    private fun createTopInfo(): List<PageBuildItem> {
        // Opens the database with main-thread queries allowed, reads the stored filter rows and
        // closes it at once. The chip labels are the distinct titles that are not null.
        val db = Room.databaseBuilder(requireContext(), RoomDb::class.java, "energy.db.new")
            .allowMainThreadQueries().build()
        val tags = db.watchOverviewFilterDao().getAll()
        db.close()

        return listOf(
            ToolbarInfo.Builder().title(getString(R.string.watch)).buttons(true, true)
                .build(),

            WatchFilterInfo(tags.mapNotNull { it.title }.distinct(), this, viewModel), )
    }

    private fun showPage() {
        val newPageBuildInfo = mutableListOf<PageBuildItem>()

        // A reel is kept when any of its tags has the same title as the active filter. Reels with
        // null tags are dropped.
        val reels =(if (viewModel.activeTag.value != 0)
            viewModel.allReels.filter { it.tags?.any{ tag -> tag.title == watchOverviewFilters[viewModel.activeTag.value!!].title } == true }
        else
            viewModel.allReels )
        var leftReels = reels

        var c = 0

        // Adds one row per two reels. Each row gets the full array plus its pair of indices, so 5
        // reels give rows (0,1), (2,3) and (4,5).
        while (leftReels.isNotEmpty()) {
            newPageBuildInfo.add(ReelRowInfo(reels.toTypedArray(), c, c + 1))
            leftReels = leftReels.drop(2)
            c += 2
        }
        // With a single reel row, lastIndex is 0, so the slider goes before that row. With an
        // empty list, -1 is raised to 0.
        val memeIndex = getMemeIndex(newPageBuildInfo).coerceAtLeast(0)
        val memes = viewModel.shownMemes.value
        if (memes != null && memes.isNotEmpty()) {
            newPageBuildInfo.add(memeIndex, MemeSliderInfo(memes))
        }
        if (newPageBuildInfo.size > 1)
            // Position 1 sits right after the first item.
            newPageBuildInfo.add(1, ContentRingierAdRowInfo(placement = "banner1", channel = "Watch"))

        lifecycleScope.launch {
            // The Teads row is inserted at 4 only when a placement id comes back. After that,
            // banners start at index 7 and repeat every third slot. For example, with size 10,
            // banners land at 7 and 10, and the loop stops at i=13 against size 12.
            if (newPageBuildInfo.size > 4) {
                async { getTeadsId("Home", "IAV_1") }.await()?.let {
                    newPageBuildInfo.add(4, ContentTeadsRowInfo(it))
                }
                // The size is re-read on every pass, so inserted banners extend the range
                var i = 7
                while (i < newPageBuildInfo.size) {
                    newPageBuildInfo.add(i, ContentRingierAdRowInfo(placement = "banner2", channel = "Watch"))
                    i += 3
                }
            }

            pageAdapter.changePageBody(newPageBuildInfo)
        }
    }

    /**
     * Suspends until the ad SDK callback fires. An error resumes with null. Otherwise the result
     * is teadsPlacementId from the "setting" map, or null if that map or key is missing.
     */
    internal suspend fun getTeadsId(category: String, placement: String): String? = suspendCancellableCoroutine { continuation ->
        RingierAd.getPlacementConfig(category, placement) { value, throwable ->
            throwable?.let {
                // error
                continuation.resume(null) { }
            } ?: run {
                val setting = value?.get("setting") as? LinkedTreeMap<String, String>
                continuation.resume(setting?.get("teadsPlacementId")) { }
            }
        }

    }

    // Position right after the second reel row, or the last index if there is none
    private fun getMemeIndex(newPageBuildInfo: List<PageBuildItem>): Int {
        var reelRows = 0
        newPageBuildInfo.forEachIndexed { index, item ->
            if (item is ReelRowInfo && ++reelRows == 2) {
                // The early return leaves forEachIndexed and the whole function at the second reel
                // row.
                return index + 1
            }
        }
        return newPageBuildInfo.lastIndex
    }

    /**
     * The retry passes this same function again, so every repeated failure offers another retry.
     */
    internal fun errorCB(loadingState: LoadingState<*>) {
        if (loadingState is LoadingState.FailedToLoad) {
            Utils.showInternetError(this) {
                sharedViewModel.loadWatchData(::errorCB)
            }
        }
    }

    override fun onTagClicked(position: Int) {
        // Clicks are ignored while loading is true or not yet set, so a tag change cannot start
        // during a rebuild.
        if (viewModel.loading.value == false) {
            viewModel.onTagClicked(position)
            viewModel.loadMemesByTag(moderators, watchOverviewFilters[position])
        }
    }
}
