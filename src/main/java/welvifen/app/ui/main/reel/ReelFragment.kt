package welvifen.app.ui.main.reel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import welvifen.app.AnalyticsHelper
import welvifen.app.api.GetReelsService
import welvifen.app.api.httpClient
import welvifen.app.databinding.ReelFragmentBinding
import welvifen.app.models.ReelItem
import welvifen.app.ui.Utils
import welvifen.app.ui.main.BaseFragment
import welvifen.app.ui.main.MainActivity
import welvifen.app.ui.main.SharedViewModel

/**
 * Full-screen vertical reel player. It opens either on a list of reels at a position, or on one
 * reel id (deep links, app-type buttons), which is loaded from the REST API first.
 */
class ReelFragment() : BaseFragment() {

    private lateinit var binding: ReelFragmentBinding
    private val sharedViewModel: SharedViewModel by activityViewModels()

    // Kept in the arguments, so a screen that the system restores opens the same reels.
    private val reelId: String? get() = arguments?.getString("reelId")
    private var reels: Array<ReelItem>?
        get() = arguments?.getSerializable("reels") as Array<ReelItem>?
        set(value) = requireArguments().putSerializable("reels", value)
    private val initialPosition: Int get() = arguments?.getInt("position") ?: 0

    /**
     * Set when this screen paused the radio, so that MainActivity resumes it when the reel closes.
     */
    var radioWasPlaying = false

    /**
     * Shared by all reels: reels start muted, and the volume button switches every reel.
     */
    var isMuted = true
        private set

    private var isPlaying = false
    private var currentPosition = -1

    constructor(id: String?) : this() {
        arguments = Bundle().apply { putString("reelId", id) }
    }

    constructor(position: Int, reels: Array<ReelItem>) : this() {
        arguments = Bundle().apply {
            putInt("position", position)
            putSerializable("reels", reels)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ReelFragmentBinding.inflate(inflater, container, false)

        binding.backButton.root.setOnClickListener {
            // Goes through MainActivity's back handling, which restores the player bar and the radio.
            requireActivity().onBackPressed()
        }

        // The reel covers the whole screen, down to the bottom navigation.
        (requireActivity() as? MainActivity)?.let {
            it.moveDownMainFragment()
            it.hidePlayerBar()
        }

        val givenReels = reels
        if (givenReels != null) {
            showReels(givenReels)
        } else {
            loadReel()
        }

        AnalyticsHelper.setScreen(this)
        return binding.root
    }

    /**
     * Loads the reel of reelId; moderators and categories are joined from the stored lists as the
     * watch overview does. A failed or empty answer shows the retry dialog.
     */
    private fun loadReel() {
        val id = reelId ?: return
        binding.pb.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            val loaded = try {
                httpClient.create(GetReelsService::class.java).getReelsById(id).data.toList()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            if (loaded.isNullOrEmpty()) {
                Utils.showInternetError(this@ReelFragment) { loadReel() }
                return@launch
            }
            loaded.forEach { reel ->
                reel.moderators += reel.creators.mapNotNull { creator ->
                    sharedViewModel.moderators.firstOrNull { it.id == creator.contentful_entity_id }
                }
                reel.category += reel.tags.orEmpty()
                    .filter { it.contentful_type_id == "category" }
                    .mapNotNull { tag -> sharedViewModel.categories.firstOrNull { it.id == tag.contentful_entity_id } }
            }
            reels = loaded.toTypedArray()
            showReels(loaded.toTypedArray())
        }
    }

    private fun showReels(reels: Array<ReelItem>) {
        binding.pb.visibility = View.GONE
        currentPosition = initialPosition
        val pager = binding.videosViewPager
        pager.orientation = ViewPager2.ORIENTATION_VERTICAL
        pager.adapter = ReelAdapter(reels, initialPosition, this, radioWasPlaying)
        pager.setCurrentItem(initialPosition, false)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The reel left behind is released; the new one starts with the shared mute state.
                if (position == currentPosition) return
                holderAt(currentPosition)?.clear()
                currentPosition = position
                holderAt(position)?.startVideo(isMuted)
            }

            override fun onPageScrollStateChanged(state: Int) {
                holderAt(currentPosition)?.isScrolling(state != ViewPager2.SCROLL_STATE_IDLE)
            }
        })
    }

    private fun holderAt(position: Int): ReelAdapter.VideoViewHolder? {
        val recycler = binding.videosViewPager.getChildAt(0) as? RecyclerView ?: return null
        return recycler.findViewHolderForAdapterPosition(position) as? ReelAdapter.VideoViewHolder
    }

    /**
     * Switches the sound of every reel; the playing one follows at once. Sound on pauses the radio.
     */
    fun volumeButtonClicked() {
        isMuted = !isMuted
        holderAt(currentPosition)?.setVolume(isMuted)
        if (!isMuted && isPlaying) {
            pauseRadio()
        }
    }

    fun startedPlaying() {
        isPlaying = true
        if (!isMuted) {
            pauseRadio()
        }
    }

    fun stoppedPlaying() {
        isPlaying = false
    }

    private fun pauseRadio() {
        (requireActivity() as? MainActivity)?.getRadioService { radioService ->
            if (radioService.isPlaying) {
                radioService.pause()
                radioWasPlaying = true
            }
        }
    }

    override fun onPause() {
        super.onPause()
        holderAt(currentPosition)?.pauseVideo()
    }

    override fun onDestroyView() {
        // Releases the player of the reel on screen.
        holderAt(currentPosition)?.clear()
        super.onDestroyView()
    }
}
