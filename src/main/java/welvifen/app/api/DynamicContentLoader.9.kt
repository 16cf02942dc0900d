package welvifen.app.api

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import welvifen.app.databinding.ContentTeaserBinding
import welvifen.app.databinding.TitleWithRecyclerBinding
import welvifen.app.models.content.Content169Info
import welvifen.app.models.content.ContentAudioMemeInfo
import welvifen.app.models.content.ContentMemeInfo
import welvifen.app.models.content.ContentModeratorsInfo
import welvifen.app.models.content.ContentPodcastsInfo
import welvifen.app.models.content.ContentSoundpiecePlaylistInfo
import welvifen.app.models.content.ContentTeaserInfo
import welvifen.app.models.listitems.ListItemMargin
import welvifen.app.models.listitems.SquareTileInfo
import welvifen.app.ui.Utils
import welvifen.app.ui.main.SharedViewModel
import welvifen.app.ui.main.profile.ProfileFragment
import welvifen.app.ui.widgets.AudioMemeAdapter
import welvifen.app.ui.widgets.EnergyMediaItemListAppearance
import welvifen.app.ui.widgets.ListItem169Adapter
import welvifen.app.ui.widgets.ListItemMediaAdapter
import welvifen.app.ui.widgets.ListItemMemeAdapter
import welvifen.app.ui.widgets.ListItemModeratorAdapter
import welvifen.app.ui.widgets.ListItemSquareAdapter
import welvifen.app.ui.widgets.VideoPlayer

// TODO: There is a crazy amount of code duplication betweens the structure of
//  various content adders. Refactor the complete component to reduce this.

class DynamicContentLoader(
    val f: Fragment,
    private val sharedViewModel: SharedViewModel,
) {

    var highlightedAudio: ImageButton? = null
    private var highlightedVideo: VideoPlayer? = null

    private fun addModeratorsSlider(item: ContentModeratorsInfo, inflater: LayoutInflater, container: LinearLayout) {
        // An empty list adds nothing to the container, so no header without tiles appears.
        if (item.moderators.isEmpty()) {
            return
        }

        val binding = TitleWithRecyclerBinding.inflate(inflater, container, true)

        // The style string is compared case-insensitively with the root locale, so "Grid" and
        // "GRID" also give the two-column grid; null or any other value falls back to the
        // horizontal slider.
        if (item.displayStyle?.lowercase(Locale.ROOT) == "grid") {
            binding.slider.setLayoutManager(GridLayoutManager(f.requireContext(), 2))
            binding.slider.setOverscrollMode(View.OVER_SCROLL_NEVER)
            binding.slider.setShadowVisibility(View.INVISIBLE)
        } else {
            binding.slider.setOrientation(RecyclerView.HORIZONTAL)
            binding.slider.setShadowVisibility(View.INVISIBLE)
        }

        binding.slider.setElements(
            ListItemModeratorAdapter(
                item.moderators.toTypedArray(),
                ListItemMargin(0, 12, 0, 0, f.resources),
                f,
                sharedViewModel,
                // grid layout gets -1, the horizontal slider keeps the adapter's default
                if (item.displayStyle?.lowercase(Locale.ROOT) == "grid") -1 else null
            )
        )

        binding.title.text = item.title
        // hideTitle hides the link as well, but the link check below can run addLinkInfoToTextView
        // on it again without making it visible.
        if (item.hideTitle == true) {
            binding.link.isVisible = false
            binding.title.isVisible = false
        }

        if (!item.linkInfo.isTextVisible()) {
            binding.link.isVisible = false
        } else {
            addLinkInfoToTextView(binding.link, item.linkInfo)
            addLinkInfoToTextView(binding.alternativeLink, item.linkInfo)
            // Line count is only known after layout, so the check is posted; a wrapped title moves
            // the link into the alternative slot below it.
            binding.title.post {
                if (binding.title.lineCount > 1) {
                    binding.link.isVisible = false
                    binding.alternativeLink.isVisible = true
                }
            }
        }
    }

    private fun addPodcastSlider(item: ContentPodcastsInfo, inflater: LayoutInflater, container: LinearLayout) {
        if (item.podcastsInfo.isEmpty()) {
            return
        }

        val binding = TitleWithRecyclerBinding.inflate(inflater, container, true)

        binding.slider.setElements(
            ListItemSquareAdapter(
                item.podcastsInfo.toTypedArray(),
                null,
                { podcastItem: SquareTileInfo ->
                    with(Utils) {
                        // A tapped podcast tile opens the profile screen for that tile's id on top
                        // of the current screen.
                        f.navigateToOnTop(ProfileFragment.newInstance(podcastItem.id))
                    }
                }
            )
        )
        binding.slider.setOrientation(RecyclerView.HORIZONTAL)
        binding.slider.setShadowVisibility(View.INVISIBLE)

        binding.title.text = item.title
        if (item.hideTitle == true) {
            binding.link.isVisible = false
            binding.title.isVisible = false
        }

        if (!item.linkInfo.isTextVisible()) {
            binding.link.isVisible = false
        } else {
            addLinkInfoToTextView(binding.link, item.linkInfo)
            addLinkInfoToTextView(binding.alternativeLink, item.linkInfo)
            binding.title.post {
                if (binding.title.lineCount > 1) {
                    binding.link.isVisible = false
                    binding.alternativeLink.isVisible = true
                }
            }
        }
    }

    private fun addSoundpiecePlaylist(
        item: ContentSoundpiecePlaylistInfo,
        inflater: LayoutInflater,
        container: LinearLayout
    ) {
        if (item.episodes.isEmpty()) {
            return
        }

        val pageSize = 5
        // The reversed list is the starting order; the toggle reverses the current list again on
        // every change, so the order depends on how many changes have been observed, not on which
        // label is selected.
        var episodes = item.episodes.reversed()
        var amount = pageSize
        // The adapter gets the first page for display and the full unreversed episode list as its
        // last argument.
        val adapter = ListItemMediaAdapter(
            episodes.take(amount).toMutableList(),
            EnergyMediaItemListAppearance.AUDIOSNIPPET,
            f,
            sharedViewModel,
            item.episodes
        )

        val binding = TitleWithRecyclerBinding.inflate(inflater, container, true)
        binding.slider.setElements(adapter)
        binding.slider.setOrientation(RecyclerView.VERTICAL)
        binding.slider.setShadowVisibility(View.INVISIBLE)
        binding.link.isVisible = false
        binding.title.text = item.title
        // The button shows only while episodes remain hidden, e.g. 12 episodes with 5 shown keeps
        // it visible; at 15 it hides.
        binding.loadMoreButton.isVisible = amount < episodes.size

        binding.loadMoreButton.setOnClickListener {
            // The old count is kept so the notification can start at the first newly shown row,
            // e.g. 5 shown, click makes amount 10 and rows 5 to 9 are inserted.
            val previousAmount = amount
            amount += pageSize
            adapter.setMediaItems(episodes.take(amount).toMutableList())
            binding.loadMoreButton.isVisible = amount < episodes.size
            // Only the range just appended is announced; when fewer than pageSize episodes remain,
            // the announced range runs past the end of the list.
            adapter.notifyItemRangeInserted(previousAmount, pageSize)
        }

        binding.toggleNewOld.setItems("Neuste", "Älteste")
        // every change of the toggle flips the order and starts again with the first page
        binding.toggleNewOld.selectedItem.observe(f.viewLifecycleOwner) {
            // The page is reset to the first five on every toggle, so episodes loaded with the
            // load more button are dropped when the order flips.
            amount = 5
            episodes = episodes.reversed()
            adapter.setMediaItems(episodes.take(amount).toMutableList())
            binding.loadMoreButton.isVisible = amount < episodes.size
            // A full refresh is needed here because every visible row can change after the
            // reversal.
            adapter.notifyDataSetChanged()
        }
        binding.toggleNewOld.isVisible = true
    }

    private fun addTeaser(item: ContentTeaserInfo, inflater: LayoutInflater, container: LinearLayout) {
        val binding = ContentTeaserBinding.inflate(inflater, container, true)

        // The fallback image is used only when imageUrl is null.
        binding.imageBigCard.setImageURI(item.imageUrl ?: item.fallbackImage)
        binding.descriptionBigCard.text = item.description
        binding.titleBigCard.text = item.title
        binding.subtitleBigCard.text = item.overlineText
        binding.participateBtnBigCard.text = item.linkInfo.linkText
        binding.participateBtnBigCard.setOnClickListener {
            navigateByLinkInfo(item.linkInfo)
        }
    }

    private fun addMemeSlider(item: ContentMemeInfo, inflater: LayoutInflater, container: LinearLayout) {
        if (item.memeItems.isEmpty()) {
            return
        }

        val binding = TitleWithRecyclerBinding.inflate(inflater, container, true)

        binding.title.text = item.title
        if (item.hideTitle == true) {
            binding.link.isVisible = false
            binding.title.isVisible = false
        }

        if (!item.linkInfo.isTextVisible()) {
            binding.link.isVisible = false
        } else {
            addLinkInfoToTextView(binding.link, item.linkInfo)
            addLinkInfoToTextView(binding.alternativeLink, item.linkInfo)
            binding.title.post {
                if (binding.title.lineCount > 1) {
                    binding.link.isVisible = false
                    binding.alternativeLink.isVisible = true
                }
            }
        }

        binding.slider.setElements(
            ListItemMemeAdapter(
                items = item.memeItems,
                margin = ListItemMargin(0, 8, 0, 0, binding.slider.resources),
                fragment = f
            )
        )
        // Snapping is applied after the adapter is set.
        binding.slider.setSnapping()
    }

    /**
     * Unlike the other sliders, an empty tile list still inflates the header with an empty slider.
     */
    private fun add169Slider(item: Content169Info, inflater: LayoutInflater, container: LinearLayout) {
        val binding = TitleWithRecyclerBinding.inflate(inflater, container, true)

        binding.title.text = item.title
        if (item.hideTitle == true) {
            binding.link.isVisible = false
            binding.title.isVisible = false
        }

        if (!item.linkInfo.isTextVisible()) {
            binding.link.isVisible = false
        } else {
            addLinkInfoToTextView(binding.link, item.linkInfo)
            addLinkInfoToTextView(binding.alternativeLink, item.linkInfo)
            binding.title.post {
                if (binding.title.lineCount > 1) {
                    binding.link.isVisible = false
                    binding.alternativeLink.isVisible = true
                }
            }
        }

        binding.slider.setElements(
            ListItem169Adapter(
                items = item.tileItems.toTypedArray(),
                margin = ListItemMargin(0, 16, 0, 0, binding.slider.resources),
                fragment = f
            )
        )
        binding.slider.setSnapping()
    }


    /**
     * The parameter named inflaters is the same single inflater the other adders take.
     */
    fun addAudioMemeSlider(item: ContentAudioMemeInfo, inflaters: LayoutInflater, container: LinearLayout) {
        if(item.memeItems.isEmpty()) {
            return
        }
        val binding = TitleWithRecyclerBinding.inflate(inflaters, container, true)

        binding.title.text = item.title
        if (item.hideTitle == true) {
            binding.link.isVisible = false
            binding.title.isVisible = false
        }

        if (!item.linkInfo.isTextVisible()) {
            binding.link.isVisible = false
        } else {
            addLinkInfoToTextView(binding.link, item.linkInfo)
            addLinkInfoToTextView(binding.alternativeLink, item.linkInfo)
            binding.title.post {
                if (binding.title.lineCount > 1) {
                    binding.link.isVisible = false
                    binding.alternativeLink.isVisible = true
                }
            }
        }

        binding.slider.setElements(
            AudioMemeAdapter(item.memeItems.toTypedArray(), f,
            margin = ListItemMargin(0,12,0,0, binding.slider.resources),
            repeatOnFinishAutomatically = false)
        )
    }
}
