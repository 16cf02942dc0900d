/*
 * Shows one CMS entry as a profile page. onCreateView creates the DynamicContentLoader and wires
 * back, the reel return arguments and the failure dialog. It then asks the view model to load the
 * entry for the id in the arguments. Each loader result fills the header and people list when it
 * is a BaseProfile, always rebuilds the content feed and hides the loading overlay. Share and
 * favourite appear only after a profile arrives and an id is present, and the favourite state
 * lives in SharedViewModel, which the button reads back after each change.
 */
package welvifen.app.ui.main.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import welvifen.app.R
import welvifen.app.api.DynamicContentLoader
import welvifen.app.databinding.ProfileFragmentBinding
import welvifen.app.db.Favorite
import welvifen.app.models.BaseProfile
import welvifen.app.models.CreatorProfile
import welvifen.app.models.FormatProfile
import welvifen.app.models.Moderator
import welvifen.app.models.PodcastProfile
import welvifen.app.models.ShowProfile
import welvifen.app.ui.Utils
import welvifen.app.ui.main.BaseFragment
import welvifen.app.ui.main.LoadingState
import welvifen.app.ui.main.MainActivity
import welvifen.app.ui.main.SharedViewModel
import welvifen.app.ui.widgets.CreatorChipView

/**
 * The page of a creator, show, format, category or podcast, loaded by its CMS id: a header, share
 * and favourite buttons, the show's people and the content feed of the entry.
 */
class ProfileFragment : BaseFragment() {

    private lateinit var binding: ProfileFragmentBinding
    private lateinit var loader: DynamicContentLoader
    private val viewModel: ProfileViewModel by viewModels()
    private val sharedViewModel: SharedViewModel by activityViewModels()

    /**
     * Read from the arguments on each use; it is null when the fragment was created with a null
     * id, and share and favourite then stay hidden.
     */
    private val profileId: String? get() = arguments?.getString(ARG_ID)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProfileFragmentBinding.inflate(inflater, container, false)
        loader = DynamicContentLoader(this, sharedViewModel)

        binding.loadingOverlay.visibility = View.VISIBLE
        // Kept invisible until setUpShareFavorite has a profile and an id, so neither button can
        // be tapped before then.
        binding.shareFavorite.root.visibility = View.INVISIBLE
        binding.fabProfileBack.root.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // requireArguments throws when the fragment has no arguments, so it has to be created
        // through newInstance.
        val arguments = requireArguments()
        // Opened from a reel, whose screen hid the player bar and may have paused the radio.
        if (arguments.getBoolean(ARG_IS_MODERATOR)) {
            (requireActivity() as? MainActivity)?.showPlayerBar()
        }
        // Resumes the radio only when the reel screen had paused it; since the radio is not
        // playing at that point, playPause starts it.
        if (arguments.getBoolean(ARG_RADIO_WAS_PLAYING)) {
            (requireActivity() as? MainActivity)?.getRadioService { radioService ->
                if (!radioService.isPlaying) radioService.playPause()
            }
        }

        // Collected only while the view is started; each failure opens the internet-error dialog.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            loader.resultEvent.collect {
                if (it is LoadingState.FailedToLoad) {
                    Utils.showInternetError(this@ProfileFragment) {
                        // The retry reuses the same loader, whose result observer is already in
                        // place.
                        viewModel.loadProfile(profileId, loader)
                    }
                }
            }
        }

        loader.result.observe(viewLifecycleOwner) { content ->
            (content as? BaseProfile)?.let { showProfile(it) }
            // The feed is cleared first, so a second result replaces it instead of adding to it.
            binding.profileContentFeed.removeAllViews()
            loader.createContentFeed(content.contentFeedItems, layoutInflater, binding.profileContentFeed)
            binding.loadingOverlay.visibility = View.GONE
        }

        viewModel.loadProfile(profileId, loader)
        return binding.root
    }

    private fun showProfile(profile: BaseProfile) {
        with(binding.profileHeader) {
            textViewTitle.text = profile.title
            textViewDescription.text = profile.description
            // Creators show a square portrait; shows, formats, podcasts and categories a wide image.
            if (profile is CreatorProfile) {
                roundedSquareImageProfileWrapper.visibility = View.VISIBLE
                roundedWideImageProfileWrapper.visibility = View.GONE
                roundedSquareImageProfile.setImageURI(profile.imageURL)
            } else {
                roundedSquareImageProfileWrapper.visibility = View.GONE
                roundedWideImageProfileWrapper.visibility = View.VISIBLE
                roundedWideImageProfile.setImageURI(profile.imageURL)
            }
        }
        binding.backgroundImg.setImageURI(profile.backgroundImage)

        // Only shows, formats and podcasts list people; a creator or category gives an empty list,
        // and the chip list is then just cleared.
        val people: List<Moderator> = when (profile) {
            is ShowProfile -> profile.moderators
            is FormatProfile -> profile.moderators
            is PodcastProfile -> profile.moderators
            else -> listOf()
        }
        binding.profileCreatorList.removeAllViews()
        people.forEach { binding.profileCreatorList.addView(CreatorChipView(requireContext(), it, this)) }

        setUpShareFavorite(profile)
    }

    private fun setUpShareFavorite(profile: BaseProfile) {
        // Without an id the share and favourite row stays invisible and no listeners are set.
        val id = profileId ?: return
        binding.shareFavorite.root.visibility = View.VISIBLE
        binding.shareFavorite.shareImg.setOnClickListener {
            // When no share URL can be built from the slug and entity type, the tap does nothing.
            val shareUrl = Utils.getShareUrl(profile.slug, profile.entityType) ?: return@setOnClickListener
            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.putExtra(Intent.EXTRA_TITLE, profile.title)
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl)
            sendIntent.type = "text/plain"
            startActivity(Intent.createChooser(sendIntent, profile.title))
        }
        // The first icon state comes from SharedViewModel, so it matches favourites set elsewhere.
        showFavorite(sharedViewModel.isFavorite(id))
        binding.shareFavorite.favoriteImg.setOnClickListener {
            val favorite = Favorite(id, profile.entityType)
            // The state is read again on each tap rather than kept in this fragment, so the toggle
            // follows changes made on other screens.
            if (sharedViewModel.isFavorite(id)) {
                sharedViewModel.removeFavorite(favorite)
            } else {
                sharedViewModel.addFavorite(favorite)
            }
            // The icon shows the state read back after the change, not the assumed result of the
            // toggle.
            showFavorite(sharedViewModel.isFavorite(id))
        }
    }

    private fun showFavorite(isFavorite: Boolean) {
        Utils.correctFavoriteBehaviour(
            binding.shareFavorite.favoriteImg,
            isFavorite,
            Utils.color(this, R.color.medium_red),
            Utils.color(this, R.color.white),
            Utils.drawable(this, R.drawable.ic_favorite_filled),
            Utils.drawable(this, R.drawable.ic_favorite)
        )
    }

    companion object {
        private const val ARG_ID = "id"
        private const val ARG_IS_MODERATOR = "isModerator"
        private const val ARG_RADIO_WAS_PLAYING = "radioWasPlaying"

        /**
         * Builds the fragment with all three arguments; the two flags are set when it is opened
         * from a reel and default to false.
         */
        fun newInstance(
            id: String?,
            isModerator: Boolean = false,
            radioWasPlaying: Boolean = false
        ): ProfileFragment = ProfileFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_ID, id)
                putBoolean(ARG_IS_MODERATOR, isModerator)
                putBoolean(ARG_RADIO_WAS_PLAYING, radioWasPlaying)
            }
        }
    }
}
