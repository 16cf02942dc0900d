/*
 * Builds the home tab. onCreateView sets up the toolbar from SharedPrefs, subscribes to the
 * loader's failure events, its content result and the shared live moderator list, and then starts
 * viewModel.loadData(loader). The loading overlay stays up until the loader publishes a result,
 * which rebuilds the content feed. A failure opens the internet-error dialog, whose retry calls
 * loadData again on the same loader. The now-live bar is rebuilt from SharedViewModel's station
 * list each time the live moderators change.
 */
package welvifen.app.ui.main.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import welvifen.app.AnalyticsHelper
import welvifen.app.api.DynamicContentLoader
import welvifen.app.databinding.HomeFragmentBinding
import welvifen.app.models.LiveTimelineItem
import welvifen.app.models.Moderator
import welvifen.app.ui.SharedPrefs
import welvifen.app.ui.Utils
import welvifen.app.ui.main.LoadingState
import welvifen.app.ui.main.LoginFragment
import welvifen.app.ui.main.SharedViewModel
import welvifen.app.ui.main.connect.ConnectFragment
import welvifen.app.ui.main.userprofile.UserProfileFragment
import welvifen.app.ui.widgets.ListItemModeratorLiveAdapter

/**
 * The home tab: the "now live" bar of the stations' moderators, then the content feed of the CMS
 * page "app-home".
 */
class HomeFragment : LoginFragment() {

    private val viewModel: HomeViewModel by viewModels()
    private val sharedViewModel: SharedViewModel by activityViewModels()

    lateinit var binding: HomeFragmentBinding
    lateinit var loader: DynamicContentLoader

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HomeFragmentBinding.inflate(inflater, container, false)

        // A new loader for each view; its result is observed with the view's lifecycle, so
        // delivery stops with the view.
        loader = DynamicContentLoader(this, sharedViewModel)

        // launchWhenStarted suspends collection while the view is not started, so the error dialog
        // only comes up on a started screen.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            loader.resultEvent.collect {
                if (it is LoadingState.FailedToLoad) {
                    Utils.showInternetError(this@HomeFragment) {
                        viewModel.loadData(loader)
                    }
                }
            }
        }

        // Show loading
        binding.loadingOverlay.visibility = View.VISIBLE

        val sharedPrefs = SharedPrefs(requireContext())

        // Toolbar
        binding.toolbarContainer.apply {
            toolbar.title = sharedPrefs.appHomeTitle
            imageViewAudioSnippet.visibility = View.GONE

            imageViewConnect.setOnClickListener {
                ConnectFragment().show(requireActivity().supportFragmentManager, "ConnectFragment")
            }

            if (sharedPrefs.isUserLoggedIn()) {
                imageViewProfile.visibility = View.GONE
                initialsButton.visibility = View.VISIBLE
                // Initials are the first letters of the first two space-separated words of the
                // stored name: "Ab Cd" gives "AC", a single word gives one letter, and no stored
                // name gives an empty text.
                val names = sharedPrefs.getUsername()?.split(" ")
                initialsTV.text = (names?.getOrNull(0)?.getOrNull(0)?.toString() ?: "") +
                        (names?.getOrNull(1)?.getOrNull(0)?.toString() ?: "")
            } else {
                initialsButton.visibility = View.GONE
                imageViewProfile.visibility = View.VISIBLE
            }

            imageViewProfile.setOnClickListener {
                tryToLogin(binding.toolbarContainer)
            }

            initialsButton.setOnClickListener {
                Utils.navigateToOnTop(this@HomeFragment, UserProfileFragment())
            }
        }

        // Now live
        binding.textViewNowLive.text = sharedPrefs.liveBarTitle
        sharedViewModel.liveModerators.observe(viewLifecycleOwner) {
            setNowLive(it)
        }

        loader.result.observe(viewLifecycleOwner) {
            // The feed is rebuilt from scratch on every result.
            binding.appHomeContentFeed.removeAllViews()
            loader.createContentFeed(it.contentFeedItems, layoutInflater, binding.appHomeContentFeed)
            binding.loadingOverlay.visibility = View.GONE
        }

        viewModel.loadData(loader)

        AnalyticsHelper.setScreen(this)

        return binding.root
    }

    /**
     * One entry per station in station order: the station's moderators that are live, or the
     * station itself when none of its moderators is known.
     */
    private fun setNowLive(liveModerators: List<Moderator>) {
        // A snapshot copy of the stations; the loop and the adapter both work on this same list.
        val stations = sharedViewModel.stations.toList()
        val items = mutableListOf<LiveTimelineItem>()
        for (station in stations) {
            // A live moderator counts for a station when the station's list holds a moderator of
            // the same name; a station with no list matches nobody and is shown itself.
            val onAir = liveModerators.filter { moderator ->
                station.moderators?.any { it.name == moderator.name } == true
            }
            if (onAir.isEmpty()) {
                items.add(station)
            } else {
                // A moderator already added is skipped, so one who belongs to two stations appears
                // once. With S1 {A} and S2 {A, B} and A and B live, S1 adds A and S2 adds only B,
                // which gives [A, B].
                items.addAll(onAir.filter { it !in items })
            }
        }

        binding.homeNowLiveSlider.setShadowVisibility(View.INVISIBLE)
        binding.homeNowLiveSlider.setElements(
            ListItemModeratorLiveAdapter(items, stations, this, sharedViewModel)
        )
    }
}
