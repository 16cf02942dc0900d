/*
 * Maps each adapter position to reels[from + position], so the adapter shows a slice of a larger
 * array without copying it. Each tile gets the title, a category line for ads only, a thumbnail
 * built from the reel's video id, and a creator chip whose form depends on the number of
 * moderators. A tap opens either ReelFragment at the full-array index or a moderator's
 * ProfileFragment.
 */
package welvifen.app.ui.widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import welvifen.app.R
import welvifen.app.databinding.ListItemReelPreviewBinding
import welvifen.app.models.ReelItem
import welvifen.app.ui.Utils
import welvifen.app.ui.main.profile.ProfileFragment
import welvifen.app.ui.main.reel.ReelFragment

/**
 * Preview tiles for the reels from index from (inclusive) to to (exclusive). A tap opens the reel
 * screen at that reel with the whole array, so it can page to the others.
 */
class ListItemReelPreviewAdapter(
    private val reels: Array<ReelItem>,
    private val f: Fragment,
    private val from: Int,
    private val to: Int
) : RecyclerView.Adapter<ListItemReelPreviewAdapter.ViewHolder>() {

    class ViewHolder(val binding: ListItemReelPreviewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ListItemReelPreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Example: with from = 4, position 0 shows reels[4]. The caller must keep from..to within
        // reels.size.
        val index = from + position
        val reel = reels[index]

        with(holder.binding) {
            textViewVideoTitle.text = reel.videoTitle
            // Only ads show a category line, taken from adTitle.
            if (reel.isAd) {
                reelPreviewCategory.visibility = View.VISIBLE
                reelPreviewCategory.text = reel.getAdTitle()
            } else {
                reelPreviewCategory.visibility = View.GONE
            }
            // The thumbnail URL is the reel's videoJWId between a fixed prefix and suffix, with no
            // check that the id is set.
            imageViewVideo.setImageURI("https://content.jwplatform.com/thumbs/" + reel.videoJWId + "-320.jpg")
            imageViewVideo.setOnClickListener {
                // Passes the full-array index, not the adapter position, so the reel screen starts
                // on the tapped reel and can page to reels outside this slice. It slides in from
                // the bottom.
                Utils.navigateToOnTop(
                    f,
                    ReelFragment(index, reels),
                    R.anim.slide_in_bottom,
                    0,
                    0,
                    R.anim.slide_out_bottom
                )
            }

            // Each branch sets the chip's visibility itself, so a recycled holder never keeps the
            // previous reel's chip state. With two or more moderators, the chip gets the whole
            // list, the fragment and the title, and its taps are left to the chip.
            when (reel.moderators.size) {
                0 -> chipViewCreator.visibility = View.GONE
                1 -> {
                    chipViewCreator.visibility = View.VISIBLE
                    chipViewCreator.setCreatorName(reel.moderators[0].name)
                    chipViewCreator.setImageURL(reel.moderators[0].image_url)
                    // Captures this reel's first moderator, so the listener set on a recycled
                    // holder points at the newly bound reel.
                    chipViewCreator.setOnClickListener {
                        Utils.navigateToOnTop(f, ProfileFragment.newInstance(reel.moderators[0].id))
                    }
                }
                else -> {
                    chipViewCreator.visibility = View.VISIBLE
                    chipViewCreator.setToMultipleCreatorChip(reel.moderators.toList(), f, reel.videoTitle)
                }
            }
        }
    }

    /**
     * Example: from = 4 and to = 10 give 6 rows, showing reels[4] through reels[9]; from must not
     * be greater than to.
     */
    override fun getItemCount(): Int {
        return to - from
    }
}
