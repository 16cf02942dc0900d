/*
 * Builds a channel screen with two tabs, switched by a text toggle: an overview and a live list of
 * what each channel is playing. onCreateView inflates both tab layouts but attaches only the
 * overview. While no HitfinderLoader exists, it also observes the content loader and starts
 * loading credentials and page content through the view model. Each content result is turned into
 * a feed with ad entries mixed in, rendered, and its ads are loaded as they scroll into view.
 * credentialsLoaded connects a HitfinderLoader, whose callbacks first fill the live list with Song
 * items and then update those rows in place. onDestroyView disconnects and clears the loader.
 */
package welvifen.app.ui.main.channel

import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ch.valneza.ringieradsdk.RingierAd
import com.google.gson.internal.LinkedTreeMap
import java.util.UUID
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import welvifen.app.AnalyticsHelper
import welvifen.app.R
import welvifen.app.api.DynamicContentLoader
import welvifen.app.api.EnergyAwsSessionCredentials
import welvifen.app.api.HitfinderElement
import welvifen.app.api.HitfinderLoader
import welvifen.app.databinding.ChannelFragmentBinding
import welvifen.app.databinding.ChannelHitfinderFragmentBinding
import welvifen.app.databinding.ChannelOverviewFragmentBinding
import welvifen.app.models.Channel
import welvifen.app.models.EnergyMediaItem
import welvifen.app.models.Song
import welvifen.app.models.content.ContentRingierAdViewInfo
import welvifen.app.models.content.ContentTeadsInfo
import welvifen.app.models.listitems.SquareTileInfo
import welvifen.app.ui.SharedPrefs
import welvifen.app.ui.Utils
import welvifen.app.ui.main.LoadingState
import welvifen.app.ui.main.LoginFragment
import welvifen.app.ui.main.SharedViewModel
import welvifen.app.ui.main.connect.ConnectFragment
import welvifen.app.ui.main.userprofile.UserProfileFragment
import welvifen.app.ui.main.MainActivity
import welvifen.app.ui.players.ChannelPlayer
import welvifen.app.ui.widgets.EnergyMediaItemListAppearance
import welvifen.app.ui.widgets.ListItemMediaAdapter
import welvifen.app.ui.widgets.ListItemSquareAdapter

/**
 * Implements HitfinderLoader.Callback so the loader created in credentialsLoaded reports playouts
 * straight to this fragment's adapter.
 */
class ChannelFragment : LoginFragment(), HitfinderLoader.Callback {

    internal lateinit var binding : ChannelFragmentBinding

    /**
     * Attached to contentContainer at creation; the hitfinder binding below is inflated detached
     * and only swapped in by the tab toggle.
     */
    internal lateinit var channelOverviewBinding : ChannelOverviewFragmentBinding
    private lateinit var channelHitfinderFragmentBinding : ChannelHitfinderFragmentBinding

    internal lateinit var dynamicContentLoader : DynamicContentLoader

    private val viewModel : ChannelViewModel by viewModels()
    private val sharedViewModel : SharedViewModel by activityViewModels()

    /**
     * Null until credentialsLoaded succeeds, and cleared again in onDestroyView; onCreateView uses
     * it to decide whether to register the loading work.
     */
    private var hitFinderLoader : HitfinderLoader? = null
    private var isOverviewShowing = true

    private lateinit var hitFinderAdapter: ListItemMediaAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChannelFragmentBinding.inflate(inflater, container, false)

        // A new random id is passed to RingierAd.initView each time the view is created.
        val id = UUID.randomUUID().toString()
        RingierAd.initView(id)

        dynamicContentLoader = DynamicContentLoader(this, sharedViewModel)
        // Starts empty; onPlayoutsLoaded uses that emptiness to choose between creating rows and
        // updating existing ones.
        hitFinderAdapter = ListItemMediaAdapter(ArrayList(), EnergyMediaItemListAppearance.LIVE, this, sharedViewModel)

        // Stays visible until the content observer has rendered the feed.
        binding.loadingOverlay.visibility = View.VISIBLE

        val toolbarContainer = binding.toolbarContainer
        toolbarContainer.toolbar.title = getString(R.string.channels)
        toolbarContainer.imageViewAudioSnippet.visibility = View.GONE

        toolbarContainer.imageViewConnect.setOnClickListener {
            ConnectFragment().show(requireActivity().supportFragmentManager, "ConnectFragment")
        }
        val sharedPrefs = SharedPrefs(requireContext())
        if (sharedPrefs.isUserLoggedIn()) {
            toolbarContainer.imageViewProfile.visibility = View.GONE
            toolbarContainer.initialsButton.visibility = View.VISIBLE
            val username = sharedPrefs.getUsername()
            if (username != null) {
                // Only the first two space-separated words count, so "Anna Maria Berg" gives "AM"
                // and "Anna" gives "A".
                val names = username.split(" ")
                val firstInitial = names.getOrNull(0)
                val lastInitial = names.getOrNull(1)
                val initials = (firstInitial?.getOrNull(0)?.toString() ?: "") +
                        (lastInitial?.getOrNull(0)?.toString() ?: "")
                toolbarContainer.initialsTV.text = initials
            }
        } else {
            toolbarContainer.initialsButton.visibility = View.GONE
            toolbarContainer.imageViewProfile.visibility = View.VISIBLE
        }
        toolbarContainer.imageViewProfile.setOnClickListener { tryToLogin(toolbarContainer) }

        toolbarContainer.initialsButton.setOnClickListener {
            Utils.navigateToOnTop(this, UserProfileFragment())
        }

        // Passing true attaches the overview now; the hitfinder layout is created with false and
        // added later by the toggle.
        channelOverviewBinding = ChannelOverviewFragmentBinding.inflate(inflater, binding.contentContainer, true)
        channelHitfinderFragmentBinding = ChannelHitfinderFragmentBinding.inflate(inflater, binding.contentContainer, false)

        setUpHitFinder()
        // The same channel array backs the A–Z list and the favourites tap handler, which looks up
        // player indexes in it.
        val channelData = sharedViewModel.channels
        setUpOverviewAZ(channelData)

        setUpOverview(channelData)

        // Only FailedToLoad is acted on; it offers the retry in showError.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.resultEvent.collect { event ->
                when (event) {
                    is LoadingState.FailedToLoad -> showError()
                    else -> {}
                }
            }
        }
        // The observer and the page load are registered only while no HitfinderLoader exists, i.e.
        // once per view, since onDestroyView disconnects and clears the loader.
        if (hitFinderLoader == null) {
            dynamicContentLoader.result.observe(viewLifecycleOwner) { res ->
                channelOverviewBinding.channelContentFeed.removeAllViews()
                val list = res.contentFeedItems.toMutableList()
                lifecycleScope.launch {
                    list.add(0, ContentRingierAdViewInfo("banner1", true))
                    // the list grows while ads are inserted, so the size is checked on every pass
                    var i = 5
                    while (i < list.size) {
                        list.add(i, ContentRingierAdViewInfo("banner2"))
                        i += 3
                    }
                    list.add(list.size, ContentRingierAdViewInfo("banner3"))
                    // Suspends until the placement lookup answers; the Teads entry is inserted
                    // after all banners, so it shifts every later entry by one, and nothing is
                    // inserted when the lookup yields null.
                    async { getTeadsId("Channels", "IAV_1") }.await()?.let {
                        list.add(3, ContentTeadsInfo(it))
                    }
                    dynamicContentLoader.createContentFeed(list, layoutInflater, channelOverviewBinding.channelContentFeed)
                    val channelsScroll = binding.channelsScroll
                    // The listener gets every banner entry of this feed, so ads further down are
                    // loaded only once they scroll into view.
                    channelsScroll.setOnScrollChangeListener { _, _, _, _, _ -> checkVisibilityInScrollView(channelsScroll, list.filterIsInstance<ContentRingierAdViewInfo>()) }
                    // The first banner entry, always banner1 at index 0, is loaded right away
                    // without waiting for a scroll.
                    list.filterIsInstance<ContentRingierAdViewInfo>().firstOrNull()?.loadAd(requireContext(), "Channels")
                    binding.loadingOverlay.visibility = View.GONE
                }
            }
            // Both loads start once per view; showError reruns them, and the observer registered
            // above renders the new result.
            viewModel.loadAwsCredentials(this)
            viewModel.loadPageContent(dynamicContentLoader, "channels")
        }

        AnalyticsHelper.setScreen(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Index 0, the overview, is preselected, which matches the layout attached in
        // onCreateView.
        binding.textToggle.setItems(listOf(getString(R.string.channels_overview), getString(R.string.channels_hitfinder)), 0)

        binding.textToggle.setButtonClickCallback { index ->
            binding.contentContainer.removeAllViews()

            if (index == 0) {
                //Zeile 1: App-Context
                //Zeile 2: Anzeige vor der Analytics-Auwertung
                //Zeile 3: Bei einer Positionsänderung bitte auch den Code anpassen
                AnalyticsHelper.logSelectedContent(requireContext(), getString(R.string.firebase_type_channels), getString(R.string.firebase_item_overview))
                showOverviewFragment()
            } else {
                AnalyticsHelper.logSelectedContent(requireContext(), getString(R.string.firebase_type_channels), getString(R.string.firebase_item_hitfinder))
                showHitfinderFragment()
            }
        }
    }

    override fun onDestroyView() {
        // Disconnecting before nulling ends the live connection, and the null lets the next
        // onCreateView register the observer and load again.
        hitFinderLoader?.disconnect()
        hitFinderLoader = null
        super.onDestroyView()
    }

    /**
     * Turns the RingierAd callback into a suspending call. It yields null on an error, or when
     * "setting" is not a string map or has no "teadsPlacementId".
     */
    internal suspend fun getTeadsId(category : String, placement : String): String? = suspendCancellableCoroutine {
        RingierAd.getPlacementConfig(category, placement) { data, error ->
            if(error != null) {
                it.resume(null) {}
            } else {
                val setting = data?.get("setting") as? LinkedTreeMap<String?, String?>
                val page = setting?.get("teadsPlacementId")
                it.resume(page) {}
            }
        }
    }

    fun credentialsLoaded(credentials : EnergyAwsSessionCredentials?) {
        // Without credentials no loader is created and the retry dialog is shown.
        if(credentials == null) {
            showError()
        }
        else {
            // Any earlier loader is disconnected before it is replaced, so repeated calls such as
            // retries leave one connection; the callback is set before connect so its reports
            // reach this fragment.
            hitFinderLoader?.disconnect()
            hitFinderLoader = HitfinderLoader(credentials)
            hitFinderLoader!!.callback = this
            hitFinderLoader!!.connect()
        }
    }

    private fun setUpHitFinder() {
        // Configures the vertical slider that shows hitFinderAdapter's rows.
        channelHitfinderFragmentBinding.channelHitfinderHitSlider.setOrientation(LinearLayout.VERTICAL)
        channelHitfinderFragmentBinding.channelHitfinderHitSlider.setShadowVisibility(View.INVISIBLE)
        channelHitfinderFragmentBinding.channelHitfinderHitSlider.setOverscrollMode(View.OVER_SCROLL_NEVER)
        channelHitfinderFragmentBinding.channelHitfinderHitSlider.setElements(hitFinderAdapter)
    }

    private fun setUpOverview(mediaItems: Array<Channel>) {
        // Selection 0 ("Nach Kategorie") shows the content feed; any other value shows the
        // all-channels list.
        channelOverviewBinding.channelOverviewToggle.setItems("Nach Kategorie", "Alle")

        channelOverviewBinding.channelOverviewToggle.selectedItem.observe(viewLifecycleOwner) {
            if (it == 0) {
                channelOverviewBinding.allChannelsWrapper.visibility = View.GONE
                channelOverviewBinding.channelContentFeed.visibility = View.VISIBLE
            } else {
                channelOverviewBinding.allChannelsWrapper.visibility = View.VISIBLE
                channelOverviewBinding.channelContentFeed.visibility = View.GONE
            }
        }

        // Each favourites emission builds a new adapter for the slider, mapping channels to square
        // tiles.
        sharedViewModel.favoriteChannels.observe(viewLifecycleOwner) {
            channelOverviewBinding.favoritesChannelSlider.setElements(
                ListItemSquareAdapter(it.map { channel -> SquareTileInfo(channel.id, channel.name, channel.description, channel.imageURL)}.toTypedArray(), this, { t ->
                    val supportFragmentManager = requireActivity().supportFragmentManager
                    // Reads the name of the top back-stack entry; with an empty stack the index is
                    // -1, the call throws and the name becomes null.
                    val backStack = try {
                        supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1).name
                    } catch (e: Exception) {
                        null
                    }
                    // Favourites are matched to the full channel array by id, because the service
                    // and player take that array's index; an id missing from it makes the tap do
                    // nothing.
                    val index = mediaItems.indexOfFirst { it.id == t.id }
                    if (index != -1) {
                        //Zeile 1: App-Context
                        //Zeile 2: Anzeige vor der Analytics-Auwertung
                        //Zeile 3: Bei einer Positionsänderung bitte auch den Code anpassen
                        AnalyticsHelper.logSelectedContent(requireContext(), getString(R.string.firebase_type_channels), getString(R.string.firebase_item_playstation))
                        (requireActivity() as MainActivity).getRadioService { service ->
                            service.startPlayingMediaItem(mediaItems[index], SharedPrefs(requireContext()), index)
                        }

                        // A player is pushed only when the top entry is not already
                        // "ChannelPlayer", so repeated taps do not stack players.
                        if (backStack != "ChannelPlayer") {
                            val player = ChannelPlayer.newInstance(index, false)
                            (requireActivity() as MainActivity).showPlayer(player, "ChannelPlayer")
                        }
                    }
                }, {
                    // The second callback opens the favourites screen with the full channel array
                    // and the current favourites list.
                    Utils.navigateToOnTop(this, ChannelFavoritesFragment(mediaItems as Array<EnergyMediaItem>, it))
                }, true))
        }
        channelOverviewBinding.favoritesChannelSlider.setSnapping()
    }

    internal fun showError() {
        // The retry repeats both loads from onCreateView so credentials and page content are
        // fetched again together.
        Utils.showInternetError(this) {
            viewModel.loadAwsCredentials(this)
            viewModel.loadPageContent(dynamicContentLoader, "channels")
        }
    }

    private fun setUpOverviewAZ(channels: Array<Channel>?) {
        val horizontalScrollView = channelOverviewBinding.channelListSlider

        // A null channel array gives an empty list rather than failing.
        val adapter = ListItemMediaAdapter(channels?.toMutableList() ?: arrayListOf(), EnergyMediaItemListAppearance.OVERVIEW, this, sharedViewModel)

        horizontalScrollView.setElements(adapter)
        horizontalScrollView.setOrientation(LinearLayout.VERTICAL)
        horizontalScrollView.setShadowVisibility(View.INVISIBLE)
        horizontalScrollView.setOverscrollMode(View.OVER_SCROLL_NEVER)
    }

    internal fun showOverviewFragment() {
        // The caller must remove the current child first; adding a root that still has a parent
        // makes ViewGroup throw IllegalStateException.
        binding.contentContainer.addView(channelOverviewBinding.root)
        isOverviewShowing = true
    }

    internal fun showHitfinderFragment() {
        binding.contentContainer.addView(channelHitfinderFragmentBinding.root)
        isOverviewShowing = false
    }

    override fun onPlayoutsLoaded(hits: List<HitfinderElement>) {
        // An empty adapter means no rows exist yet, so the first batch creates them; later batches
        // update rows in place.
        if (!hitFinderAdapter.getMediaItems().isEmpty() && hits != null) {
            updatePlayouts(hits)
        } else {
            if (hits != null) {
                createPlayouts(hits)
            }
        }
    }

    override fun onPlayoutsUpdated(hits: List<HitfinderElement>) {
        // Updates that arrive before the adapter is filled are dropped, since there are no rows to
        // change.
        if (!hitFinderAdapter.getMediaItems().isEmpty() && hits != null) {
            updatePlayouts(hits)
        }
    }

    private fun updatePlayouts(newHits: List<HitfinderElement>) {
        val mediaItems = hitFinderAdapter.getMediaItems()
        val itemsToNotify = mutableListOf<Int>()

        newHits.forEach {
            // Finds the first Song whose parent channel id matches the hit; with no match the
            // index is -1, getOrNull returns null and the hit is skipped.
            val index = mediaItems.indexOfFirst { item -> item is Song && item.parent?.id == it.channelId }
            val mediaItem = mediaItems.getOrNull(index)

            if (mediaItem is Song) {
                mediaItem.imageURL = it.coverUrl
                mediaItem.artist = it.artist
                mediaItem.name = it.title
                // Only changed rows are collected, so a hit for the channel at row 2 refreshes row
                // 2 alone; two hits for one channel update that row twice, and the last one wins.
                itemsToNotify.add(index)
            }
        }

        hitFinderAdapter.setMediaItems(mediaItems)
        itemsToNotify.forEach { hitFinderAdapter.notifyItemChanged(it) }
    }

    private fun createPlayouts(newHits: List<HitfinderElement>) {
        val channelData = sharedViewModel.channels
        // Hits whose channelId is not in the shared channel array are dropped, and rows keep the
        // order of the hits.
        val items = newHits.mapNotNull {
            channelData.firstOrNull { item -> item.id == it.channelId }?.let { channel ->
                Song(
                    it.title,
                    it.artist,
                    it.coverUrl,
                    null,
                    null,
                    null,
                    channel
                )
            }
        }.toMutableList()

        hitFinderAdapter.setMediaItems(items as MutableList<EnergyMediaItem>)
        // Reports all rows as inserted from position 0, which matches the adapter being empty
        // before this call.
        hitFinderAdapter.notifyItemRangeInserted(0, items.size)
    }

    override fun onPlayoutsLoadingFailed() {
        println("FAILED")
    }

    internal fun checkVisibilityInScrollView(homeScroll : NestedScrollView, ads: List<ContentRingierAdViewInfo>) {
        val rect = Rect()
        val offset = Point()
        for(ad in ads) {
            // Ads whose view has not been rendered yet are skipped.
            val adBinding = ad.binding ?: continue

            // Reset on every pass because getChildVisibleRect writes its result into rect.
            homeScroll.getHitRect(rect)

            val visible = homeScroll.getChildVisibleRect(adBinding.root, rect, offset)
            // The flag is set before loading, so each ad is loaded at most once here, the first
            // time any part of it is visible.
            if(visible && !ad.visible) {
                println("LOAD AD ${ad.placement}")
                ad.visible = true
                ad.loadAd(requireContext(), "Channels")
            }
        }
    }
}
