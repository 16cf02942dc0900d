/*
 * Binds a row of two reel previews, each taken from the shared reel array at the left and right
 * positions of a ReelRowInfo. Each preview shows a title, an ad title for ads, a thumbnail, and a
 * creator chip built from the moderators and the "profile" tags. Tapping the thumbnail opens a
 * ReelFragment over the fragment with the same array and position, and the chip can open a
 * profile.
 */
package welvifen.app.ui.adapters.viewholders

import android.view.View
import androidx.fragment.app.Fragment
import welvifen.app.R
import welvifen.app.databinding.ListItemReelPreviewBinding
import welvifen.app.databinding.PageBuilderReelRowBinding
import welvifen.app.models.ReelItem
import welvifen.app.models.content.PageBuildItem
import welvifen.app.models.content.ReelRowInfo
import welvifen.app.ui.Utils
import welvifen.app.ui.main.profile.ProfileFragment
import welvifen.app.ui.main.reel.ReelFragment

class ReelRowViewHolder(private val binding: PageBuilderReelRowBinding, private val f: Fragment) :
    PageBuilderViewHolder(binding) {
    override fun bind(info: PageBuildItem, position: Int) {
        if (info is ReelRowInfo) {
            // A position past the end of allReels hides that half; with five reels, a last row
            // whose right position is 5 shows only its left card.
            try {
                setUpReel(binding.reelItemLeft, info.allReels, info.leftPosition)
            } catch (e: IndexOutOfBoundsException) {
                binding.reelItemLeft.root.visibility = View.GONE
            }
            try {
                setUpReel(binding.reelItemRight, info.allReels, info.rightPosition)
            } catch (e: IndexOutOfBoundsException) {
                binding.reelItemRight.root.visibility = View.GONE
            }
        }
    }

    private fun setUpReel(
        binding: ListItemReelPreviewBinding,
        allReels: Array<ReelItem>,
        position: Int
    ) {
        // The lookup comes before any view change, so a bad position throws before the card is
        // shown and bind's catch hides it.
        val info = allReels[position]
        binding.root.visibility = View.VISIBLE

        //title
        binding.textViewVideoTitle.text = info.videoTitle
        //channel/category
        if (info.isAd) {
            // Non-ad reels hide the category line, so a recycled ad card never leaves its title
            // behind.
            binding.reelPreviewCategory.text = info.getAdTitle()
            binding.reelPreviewCategory.visibility = View.VISIBLE
        } else {
            binding.reelPreviewCategory.visibility = View.GONE
        }
        //image
        binding.imageViewVideo.setImageURI("https://content.jwplatform.com/thumbs/" + info.videoJWId + "-320.jpg")
        //onClick
        binding.imageViewVideo.setOnClickListener {
            // The ReelFragment gets the whole array and this reel's index.
            Utils.navigateToOnTop(
                f,
                ReelFragment(position, allReels),
                R.anim.slide_in_bottom,
                0,
                0,
                R.anim.slide_out_bottom
            )
        }

        //creator
        binding.chipViewCreator.visibility = View.VISIBLE
        // A recycled row drops the name and click of its last reel.
        binding.chipViewCreator.setCreatorName(null)
        binding.chipViewCreator.setOnClickListener(null)
        // No moderators hide the chip, one sets its image, and two or more turn it into a
        // multiple-creator chip built with the reel title.
        when (info.moderators.size) {
            0 -> binding.chipViewCreator.visibility = View.GONE
            1 -> binding.chipViewCreator.setImageURL(info.moderators[0].image_url)
            else -> binding.chipViewCreator.setToMultipleCreatorChip(
                info.moderators.toList(),
                f,
                info.videoTitle
            )
        }
        with(binding.chipViewCreator) {
            // A creator name and profile link are set only when exactly one tag has the "profile"
            // type; zero or several leave the name and click that the moderators gave the chip.
            val profileTags = info.tags?.filter { it.contentful_type_id == "profile" }
            // When tags is null the comparison is false, so no name is set.
            if (profileTags?.size == 1) {
                setCreatorName(profileTags[0].title)
                // Without an entity id the name is still shown, but tapping keeps whatever click
                // handler is already on the chip.
                if (profileTags[0].contentful_entity_id != null) {
                    setOnClickListener {
                        Utils.navigateToOnTop(
                            f,
                            ProfileFragment.newInstance(
                                profileTags[0].contentful_entity_id
                            )
                        )
                    }
                }
            }
        }
    }
}
