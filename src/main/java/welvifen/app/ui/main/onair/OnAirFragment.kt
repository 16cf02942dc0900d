/*
 * Shows the station on-air screen: a station slider with text indicators, the selected station's
 * name, current show and moderators, and a content feed with ad banners placed among its items.
 * onCreateView picks the starting station from the slug argument or the last played station, then
 * builds the indicators, slider, station text and moderator chips. When the slider's selected
 * index changes, stationIndexChanged stores it in selectedIndex, refreshes those views and asks
 * the view model to load that station's feed through the loader. Each loader result rebuilds the
 * feed with banners and hides the loading overlay. Ads past the first load only once scrolling
 * brings them into view.
 */
package welvifen.app.ui.main.onair

import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ch.valneza.ringieradsdk.RingierAd
import com.google.gson.internal.LinkedTreeMap
import java.util.UUID
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import welvifen.app.AnalyticsHelper
import welvifen.app.R
import welvifen.app.api.DynamicContentLoader
import welvifen.app.databinding.OnAirFragmentBinding
import welvifen.app.models.Station
import welvifen.app.models.content.ContentFeedItem
import welvifen.app.models.content.ContentRingierAdViewInfo
import welvifen.app.models.listitems.ListItemMargin
import welvifen.app.ui.SharedPrefs
import welvifen.app.ui.Utils
import welvifen.app.ui.main.LoadingState
import welvifen.app.ui.main.LoginFragment
import welvifen.app.ui.main.MainActivity
import welvifen.app.ui.main.SharedViewModel
import welvifen.app.ui.main.connect.ConnectFragment
import welvifen.app.ui.main.userprofile.UserProfileFragment
import welvifen.app.ui.players.ChannelPlayer
import welvifen.app.ui.widgets.CreatorChipView
import welvifen.app.ui.widgets.SwiperView

class OnAirFragment : LoginFragment() {


	val viewModel: OnAirViewModel by viewModels()
	private val sharedViewModel: SharedViewModel by activityViewModels()

	lateinit var binding: OnAirFragmentBinding
	lateinit var loader: DynamicContentLoader

	/**
	 * Set only from the "slug" argument, and while set it stops the last played station from
	 * overriding the slug's station.
	 */
	private var slug: String? = null

	private lateinit var stationSlider: SwiperView
	/**
	 * Starts at the third station, or the first when there are fewer. It is replaced by the slug's
	 * station or, without a slug, by the last played station when found.
	 */
	var selectedIndex = 2

	var stations = arrayOf<Station>()

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View
	{
		binding = OnAirFragmentBinding.inflate(inflater, container, false)

		loader = DynamicContentLoader(this, sharedViewModel)

		arguments?.getString("slug")?.let {
			slug = it
			// Keeps the text after the first dash as the station id, so "x-abc" gives "abc".
			// Without a dash indexOf returns -1 and the whole slug is used.
			var stationSlug = it.substring(it.indexOf("-") + 1)
			var index = sharedViewModel.stations.indexOfFirst { it.id == stationSlug }
			if (index != -1) {
				selectedIndex = index
			}
		}

		val sharedPrefs = SharedPrefs(requireContext())
		var lastId = sharedPrefs.lastPlayedStation

		// Collects only while the view is at least started, so a load failure raises the internet
		// error dialog only then. Its retry reloads whichever station is selected at the time it
		// is tapped.
		viewLifecycleOwner.lifecycleScope.launchWhenStarted {
			loader.resultEvent.collect {
				when (it) {
					is LoadingState.FailedToLoad -> {
						Utils.showInternetError(this@OnAirFragment) {
							viewModel.loadData(loader, stations[selectedIndex].id)
						}
					}
					else -> {}
				}
			}
		}

		// Show loading
		binding.loadingOverlay.visibility = View.VISIBLE

		// Toolbar
		binding.toolbarContainer.apply {
			toolbar.title = getString(R.string.on_air)

			imageViewProfile.visibility = View.GONE

			imageViewConnect.setOnClickListener {
				ConnectFragment().show(requireActivity().supportFragmentManager, "ConnectFragment")
			}

			val sharedPrefs = SharedPrefs(requireContext())

			if (sharedPrefs.isUserLoggedIn()) {
				imageViewProfile.visibility = View.GONE
				initialsButton.visibility = View.VISIBLE
				// Takes the first letter of the first two words, so "Anna Maria Lee" gives "AM"
				// and "Anna" gives "A". An empty name gives an empty label.
				var username = sharedPrefs.getUsername()
				if (username != null) {
					val fullName = username.split(" ")
					val firstName = fullName.getOrNull(0)?.getOrNull(0)?.toString() ?: ""
					val lastName = fullName.getOrNull(1)?.getOrNull(0)?.toString() ?: ""
					initialsTV.text = firstName + lastName
				}
			}
			else{
				initialsButton.visibility = View.GONE
				imageViewProfile.visibility = View.VISIBLE
			}

			imageViewProfile.setOnClickListener {
				tryToLogin(binding.toolbarContainer)
			}

			initialsButton.setOnClickListener {
				with(Utils) { this@OnAirFragment.navigateToOnTop(UserProfileFragment()) }
			}
		}

		loader.result.observe(viewLifecycleOwner) {
			// Each result replaces the whole feed, so earlier views and banners are removed first.
			binding.stationOnAirContentFeed.removeAllViews()

			var items: MutableList<ContentFeedItem> = it.contentFeedItems.toMutableList()

			lifecycleScope.launch {

				items.add(
					0,
					ContentRingierAdViewInfo("banner1", true)
				)

				// Adds a banner after every two feed items. With five items [B1,a,b,c,d,e],
				// inserting at 3 and then 6 gives [B1,a,b,B2,c,d,B2,e]. Index 9 is past the size
				// of 8, so the loop stops and banner3 goes at the end. An empty feed ends as
				// [B1,B3].
				var index = 3

				while (index < items.size){
					items.add(index, ContentRingierAdViewInfo("banner2"))
					index += 3
				}

				items.add(items.size, ContentRingierAdViewInfo("banner3"))

				loader.createContentFeed(items, layoutInflater, binding.stationOnAirContentFeed)

				val b = binding

				// The listener holds this list of banners, and the next result replaces it with a
				// new one.
				b.scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
					checkVisibilityInScrollView(
						b.scrollView,
						items.filterIsInstance<ContentRingierAdViewInfo>()
					)
				}

				// Loads only the leading banner right away. The others wait for
				// checkVisibilityInScrollView.
				items.filterIsInstance<ContentRingierAdViewInfo>().firstOrNull()?.loadAd(requireContext(), "OnAir" )

				binding.loadingOverlay.visibility = View.GONE
			}
		}

		// Must run after the slug lookup and before the views are built, because the indicators,
		// slider and station text all read selectedIndex.
		stations = sharedViewModel.stations
		if (selectedIndex !in stations.indices) selectedIndex = 0

		val lastPlayedIndex = stations.indexOfFirst { it.id == lastId }

		if (lastPlayedIndex != -1 && slug == null) {
			selectedIndex = lastPlayedIndex
		}

		createStationIndicators()
		createStationSlider()
		setStationInformation()
		setStationModerators()

		AnalyticsHelper.setScreen(this)

		return binding.root
	}

	/**
	 * Runs on every scroll change. It loads each bound banner the first time any part of its view
	 * falls inside the scroll view's visible area. The visible flag keeps a banner from loading
	 * again on later scrolls.
	 */
	fun checkVisibilityInScrollView(
		homeScroll: NestedScrollView,
		ads: List<ContentRingierAdViewInfo>

	) {
		val tempRect = Rect()
		val offset = Point()

		for (ad in ads) {
			// Banners whose views are not created yet are skipped and checked again on the next
			// scroll.
			val binding = ad.binding ?: continue
			// getChildVisibleRect overwrites tempRect, so it is reset to the scroll view's bounds
			// for each ad.
			homeScroll.getHitRect(tempRect)

			if (homeScroll.getChildVisibleRect(binding.root, tempRect, offset)) {
				if (!ad.visible) {
					println("LOAD AD " + ad.placement)
					ad.visible = true
					ad.loadAd(requireContext(), "OnAir")
				}
			}
		}
	}

	/**
	 * Turns the callback from getPlacementConfig into a suspending call. It resumes with null on
	 * an error and otherwise with the "teadsPlacementId" value, which may also be null.
	 */
	private suspend fun getTeadsId(category: String, placement: String): String? {
		return suspendCancellableCoroutine {
			RingierAd.getPlacementConfig(category, placement) { jsonParams, error ->
				if (error != null) {
					it.resume(null) {}
				} else {
					// The placement config is expected to carry a "setting" map; without one the
					// result is null.
					var setting = jsonParams?.get("setting") as? LinkedTreeMap<String?, String?>
					it.resume(setting?.get("teadsPlacementId")) {}
				}
			}
		}
	}

	companion object{

		const val TAG = "OnAirFragment"

		/**
		 * A null slug gives no "slug" argument, so the last played station decides the start.
		 */
		fun newInstance(slug: String?): OnAirFragment
		{
			val fragment = OnAirFragment()
			val bundle = Bundle()
			bundle.putString("slug", slug)
			fragment.arguments = bundle
			return fragment
		}
	}

	private fun createStationSlider(){
		// The slider is only built with at least three stations, and stationSlider stays
		// uninitialized otherwise. stationIndicatorTextChanged checks that it exists.
		if (stations.size >= 3)
		{
			stationSlider = SwiperView(requireContext(), selectedIndex, true, this)

			stationSlider.init(stations.toList(), this::stationButtonClicked)

			stationSlider.currentSelectedIndex.observe(viewLifecycleOwner, this::stationIndexChanged)

			binding.stationSliderContainer.addView(stationSlider)
		}
	}

	private fun createStationIndicators() = binding.stationIndicators.apply {
		// Drops the first word of each name, so "Radio One Plus" becomes "One Plus". A one-word
		// name is kept whole.
		val stationsNames = stations.map { it.name.split(" ", limit = 2).last() }
		setItems(stationsNames, selectedIndex)
		setButtonClickCallback(this@OnAirFragment::stationIndicatorTextChanged)
	}

	/**
	 * The index is the slider tile that was clicked. It is passed to the channel player, which
	 * opens through MainActivity.
	 */
	private fun stationButtonClicked(index: Int){
		AnalyticsHelper.logSelectedContent(
			requireContext(),
			getString(R.string.firebase_type_onair),
			getString(R.string.firebase_item_playstation)
		)
		val channelPlayer = ChannelPlayer.newInstance(index, true)
		(requireActivity() as MainActivity).showPlayer(channelPlayer, "ChannelPlayer")
	}

	fun stationIndicatorTextChanged(selectedIndex: Int){
		if (::stationSlider.isInitialized) stationSlider.moveToTile(selectedIndex)
	}

	/**
	 * Runs for each value of the slider's currentSelectedIndex. It updates the shared index before
	 * the views and the load read it, and creates a new RingierAd view id before the feed is
	 * requested.
	 */
	private fun stationIndexChanged(selectedIndex: Int)
	{
		this.selectedIndex = selectedIndex
		setStationModerators()
		setStationInformation()
		binding.stationIndicators.setSelectedItem(selectedIndex)

		val uuid = UUID.randomUUID().toString()

		RingierAd.initView(uuid)

		viewModel.loadData(loader, stations[selectedIndex].id)
	}

	private fun setStationInformation()
	{
		binding.stationName.text = stations[selectedIndex].name
		binding.stationDescription.text = stations[selectedIndex].currentShowName
	}

	private fun setStationModerators()
	{
		val station = stations[selectedIndex]

		binding.stationModeratorsLayout.removeAllViews()

		// Moderators with no match from getModeratorByName are dropped. A station with null
		// moderators leaves the layout empty.
		station.moderators
			?.mapNotNull { sharedViewModel.getModeratorByName(it.name) }
			?.map { CreatorChipView(requireContext(), it, this) }
			?.forEach {
				it.layoutParams = ListItemMargin(15, resources = resources)
					.getLayoutParamsForLinearLayout()
					.apply { gravity = Gravity.CENTER_HORIZONTAL }

				binding.stationModeratorsLayout.addView(it)
			}
	}
}
