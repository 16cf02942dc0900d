/*
 * Shows a podcast playlist taken from the shared view model, starts the chosen episode on the
 * radio service and refreshes the title, date, creators and description each time the service's
 * songPlaying value changes. Setup runs in onViewCreated: the playlist is copied into an array,
 * then MainActivity hands over the service in a callback, and only there are the views built, the
 * listeners set and playback started. The service's sliderPosition is used as an index into that
 * same array for display and sharing, so the two must stay in step. One boolean, flipped by the
 * header button, decides whether the description panel is shown.
 */
package welvifen.app.ui.players

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import welvifen.app.AnalyticsHelper
import welvifen.app.R
import welvifen.app.models.FavorizableEntityType
import welvifen.app.models.Moderator
import welvifen.app.models.Podcast
import welvifen.app.models.listitems.ListItemMargin
import welvifen.app.ui.SharedPrefs
import welvifen.app.ui.Utils
import welvifen.app.ui.main.MainActivity
import welvifen.app.ui.main.SharedViewModel
import welvifen.app.ui.widgets.CreatorChipView
import welvifen.app.ui.widgets.EnergyMediaItemListAppearance
import welvifen.app.ui.widgets.ListItemMediaAdapter
import welvifen.app.ui.widgets.SwiperView

class PodcastPlayer: BaseEnergyPlayer() {

    private val sharedViewModel: SharedViewModel by activityViewModels()
    private lateinit var radioService: RadioService
    /**
     * Assigned in onViewCreated; reading it earlier, for example in onShowPlayouts, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var podcasts: Array<Podcast>
    /**
     * Index into podcasts, read from the fragment arguments; 0 when no arguments are set.
     */
    private var initialSelectedChannel: Int = 0
    /**
     * Starts false, so the description panel is hidden until the header button is pressed.
     */
    private var playoutDescriptionShowing = false

    companion object {
        const val TAG = "PodcastPlayer"
        /**
         * The key written here must match the one read back inside the service callback in
         * onViewCreated.
         */
        fun newInstance(initialSelectedChannel: Int): PodcastPlayer {
            return PodcastPlayer().apply {
                val args: Bundle = Bundle().apply {
                    putInt("initialSelectedChannel", initialSelectedChannel)
                }
                arguments = args
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Copied once when the view is created; an empty playlist gives an empty array, and
        // the service callback below then sets nothing up.
        podcasts = sharedViewModel.currentPodcastPlaylist.value?.toTypedArray() ?: arrayOf()
        binding.podcastSlider.setOrientation(LinearLayoutManager.VERTICAL)
        binding.podcastSlider.setShadowVisibility(View.INVISIBLE)
        binding.podcastSlider.setNestedScrolling(false)
        binding.podcastSlider.setOverscrollMode(View.OVER_SCROLL_NEVER)
        binding.podcastSlider.setVisibility(View.VISIBLE)

        (requireActivity() as MainActivity).getRadioService {
            radioService = it
            initialSelectedChannel = arguments?.getInt("initialSelectedChannel") ?: 0
            // With an index outside the playlist, for example 3 in a two-item playlist or any
            // index in an empty one, setup stops here: no swiper, no listeners and no playback.
            if (initialSelectedChannel !in podcasts.indices) return@getRadioService

            val swiperView = SwiperView(requireContext(), 0, false)
            // The swiper gets a one-element list holding only the selected podcast.
            swiperView.init(listOf(podcasts[initialSelectedChannel]), null, false)

            binding.scheduleButton.text = getString(R.string.podcastPlayer_playlist_button_text)

            // The favourite state is applied only when the podcast has a non-null id.
            podcasts[initialSelectedChannel].id?.apply { handleFav(sharedViewModel.isFavorite(this)) }
            binding.chooseChannelButton.visibility = View.GONE

            binding.shareImg.setOnClickListener {
                showShareIntent()
            }

            binding.motionLayout.addView(swiperView)

            // The observer is registered before playback starts; on each change it reads the
            // service's current sliderPosition, which must be a valid index into podcasts.
            radioService.songPlaying.observe(viewLifecycleOwner) { msg ->
                // Displays the name of the current podcast
                binding.stationName.text = podcasts[radioService.sliderPosition].name

                // Displays the publication date of the current podcast
                val sourceFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH)
                val parsed = sourceFormat.parse(podcasts[radioService.sliderPosition].date)
                // Uses the device's default locale, so the full month name follows the device
                // language.
                val formatter: DateFormat = SimpleDateFormat("dd. MMMM yyyy")
                binding.stationSongName.text = formatter.format(parsed)

                binding.favoriteImg.visibility = View.GONE
                showCreatorChips(podcasts[radioService.sliderPosition].moderators)
                binding.podcastPlayoutDescription.text = podcasts[radioService.sliderPosition].description
            }

            binding.recentlyNextToggle.visibility = View.GONE
            binding.loadMoreButton.visibility = View.GONE
            binding.podcastPlayoutHeader.visibility = View.VISIBLE
            binding.podcastPlayoutDivider.visibility = View.VISIBLE
            binding.podcastPlayoutTitle.visibility = View.VISIBLE
            // OR-ing keeps the existing paint flags and adds only the underline.
            binding.podcastPlayoutHeaderButton.paintFlags = binding.podcastPlayoutHeaderButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            binding.podcastPlayoutHeaderButton.setOnClickListener {
                playoutDescriptionShowing = !playoutDescriptionShowing
                showHidePlayoutDescription()
            }
            // Brings the button text and panel in line with the starting false state.
            showHidePlayoutDescription()

            radioService.startPlayingMediaItem(podcasts[initialSelectedChannel], SharedPrefs(requireContext()), initialSelectedChannel, true)
        }
    }

    /**
     * Switches both the button label and the panel visibility from the one flag, so the two always
     * agree.
     */
    private fun showHidePlayoutDescription() {
        if (playoutDescriptionShowing) {
            binding.podcastPlayoutHeaderButton.text = getString(R.string.podcast_playout_hide)
            binding.podcastPlayoutDescription.visibility = View.VISIBLE
        } else {
            binding.podcastPlayoutHeaderButton.text = getString(R.string.podcast_playout_show)
            binding.podcastPlayoutDescription.visibility = View.GONE
        }
    }

    /**
     * Fills the slider with an adapter over a mutable copy of the whole playlist; clicking an item
     * animates the root view back to the top over 500 ms.
     */
    override fun onShowPlayouts() {
        binding.podcastSlider.setElements(
            ListItemMediaAdapter(
                podcasts.toMutableList(),
                EnergyMediaItemListAppearance.PODCAST,
                this,
                sharedViewModel,
                onClick = {
                    ObjectAnimator.ofInt(binding.root, "scrollY", 0)
                        .setDuration(500)
                        .start()
                }
            )
        )
    }

    /**
     * The chips are cleared before new ones are added, so repeated updates do not stack them; the
     * list is made visible only when isChromecast is false, and a null or true value leaves its
     * visibility as it was. Clicking any chip pops the back stack.
     */
    private fun showCreatorChips(creators: Array<Moderator>) {
        if (radioService?.isChromecast?.value == false)
            binding.moderatorList.visibility = View.VISIBLE
        binding.moderatorList.removeAllViews()
        creators.map { CreatorChipView(
            requireContext(),
            it,
            this)
        }.onEach {
            it.setOnClickCallback {
                parentFragmentManager.popBackStack()
            }
        }.onEach {
            it.setColor(
                Utils.color(this, R.color.almost_black_lighter),
                Utils.color(this, R.color.light_red)
            )
            it.layoutParams = ListItemMargin(
                start = 10,
                resources = resources
            ).getLayoutParamsForLinearLayout().apply { gravity = Gravity.CENTER_HORIZONTAL }
        }.forEach { chip ->
            binding.moderatorList.addView(chip)
        }
    }

    /**
     * Logs the share action to analytics, then sends plain text made of the description, a newline
     * and the share URL built from the slug, with the podcast name as both the title and the
     * chooser heading.
     */
    private fun showShareIntent() {
        AnalyticsHelper.logSelectedContent(
            requireContext(),
            getString(R.string.firebase_type_bigplayer),
            getString(R.string.firebase_item_share)
        )

        val podcast = podcasts[radioService.sliderPosition]
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_TITLE, podcast.name)
        shareIntent.putExtra(Intent.EXTRA_TEXT, podcast.description + "\n" + Utils.getShareUrl(podcast.slug, FavorizableEntityType.PODCAST))
        shareIntent.type = "text/plain"
        startActivity(Intent.createChooser(shareIntent, podcast.name))
    }
}
