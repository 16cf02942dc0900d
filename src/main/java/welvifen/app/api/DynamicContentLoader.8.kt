package welvifen.app.api

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem
import welvifen.app.databinding.ComponentLinkBinding
import welvifen.app.databinding.ComponentTeadsAdBinding
import welvifen.app.databinding.ContentCarouselBinding
import welvifen.app.databinding.TitleWithRecyclerBinding
import welvifen.app.models.content.ContentAppTypeListInfo
import welvifen.app.models.content.ContentCategoriesInfo
import welvifen.app.models.content.ContentChannelsInfo
import welvifen.app.models.content.ContentSliderInfo
import welvifen.app.models.content.ContentTeadsInfo
import welvifen.app.models.listitems.SquareTileInfo
import welvifen.app.ui.main.MainActivity
import welvifen.app.ui.main.SharedViewModel
import welvifen.app.ui.players.BaseEnergyPlayer
import welvifen.app.ui.players.ChannelPlayer
import welvifen.app.ui.widgets.ListItemButtonDarkAdapter
import welvifen.app.ui.widgets.ListItemCategoryAdapter
import welvifen.app.ui.widgets.ListItemSquareAdapter
import tv.teads.sdk.android.AdSettings

// Builds the elements of a content feed: teads ads, links, category sliders,
// app type lists, image sliders and channel sliders.
class DynamicContentLoader(internal val fragment: Fragment, private val sharedViewModel: SharedViewModel) {

    private fun addTeadsAd(item: ContentTeadsInfo, layoutInflater: LayoutInflater, contentFeed: LinearLayout) {
        val based = ComponentTeadsAdBinding.inflate(layoutInflater, contentFeed, true)

        // teadsId is parsed with toInt(), so a non-numeric id throws NumberFormatException and no
        // ad view is configured.
        based.teadsAdView.setPid(item.teadsId.toInt())
        based.teadsAdView.setListener(teadsListener(based))

        based.teadsAdView.setVisibility(View.VISIBLE)

        // Every ad is loaded with the same fixed page URL, whatever the content item.
        val adSettings = AdSettings.Builder().pageUrl("https://station.example/play").build()

        based.teadsAdView.load(adSettings)
    }

    private fun addLink(item: PageLinkInfo, layoutInflater: LayoutInflater, contentFeed: LinearLayout) {
        val based = ComponentLinkBinding.inflate(layoutInflater, contentFeed, true)
        based.linkText.text = item.linkText

        based.root.setOnClickListener { navigateByLinkInfo(item) }
    }

    private fun addCategoriesSlider(
        item: ContentCategoriesInfo,
        layoutInflater: LayoutInflater,
        contentFeed: LinearLayout
    ) {
        // categoriesInfo is filled below by appending, so the emptiness check only returns when
        // the list was already populated before this call. A second call on the same item appends
        // the matching categories again, duplicating them.
        if (item.categoriesInfo.isEmpty()) return

        val based = TitleWithRecyclerBinding.inflate(layoutInflater, contentFeed, true)

        // Add the categories info to the item using the ids
        val categories = sharedViewModel.getCategories()
        for (id in item.categoryIds) {
            // Ids with no matching category, or a null category list, are skipped silently, so the
            // slider may show fewer tiles than categoryIds holds.
            val categoryInfo = categories?.find { it.id == id }

            if (categoryInfo != null) {
                item.categoriesInfo.add(categoryInfo)
            }
        }

        val slider = based.slider

        // Check if the layout is grid or scroll
        if (item.displayStyle?.lowercase() == "grid") {
            // Grid style uses two columns; the -1 passed to the adapter below is tied to this same
            // grid check, and any other or null style gets null.
            slider.setLayoutManager(GridLayoutManager(fragment.requireContext(), 2))
            slider.setOverscrollMode(View.OVERSCROLL_NEVER)
        } else {
            slider.setShadowVisibility(View.INVISIBLE)
            slider.setNestedScrolling(false)
            slider.setOrientation(LinearLayout.HORIZONTAL)
        }

        slider.setElements(
            ListItemCategoryAdapter(item.categoriesInfo.toTypedArray(), fragment,
                if(item.displayStyle?.lowercase() == "grid") -1 else null))

        // Hide the title if the hidden option was set
        if(item.hideTitle == true){
            // When hidden, the link is hidden along with the title, but if the link text is
            // visible the posted check can still show the alternative link.
            based.link.setVisibility(View.GONE)
            based.title.setVisibility(View.GONE)
        }

        based.title.text = item.title

        // isTextVisible decides whether either link view is filled; with it false only the main
        // link is hidden here.
        if (!item.linkInfo.isTextVisible) {
            based.link.setVisibility(View.GONE)
        }
        else{
            // Set the link to look like the original form
            addLinkInfoToTextView(based.link, item.linkInfo)
            addLinkInfoToTextView(based.alternativeLink, item.linkInfo)
            // Check if the title is more than one line
            based.title.post {
                if (based.title.lineCount > 1) {
                    // Hide the original link view
                    based.link.setVisibility(View.GONE)
                    // Show the alternative link view
                    based.alternativeLink.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    private fun addAppTypeList(
        item: ContentAppTypeListInfo,
        layoutInflater: LayoutInflater,
        contentFeed: LinearLayout
    ) {
        // Empty lists add nothing to the feed, so no bare title is shown.
        if (item.items.isEmpty()) return

        val based = TitleWithRecyclerBinding.inflate(layoutInflater, contentFeed, true)

        val slider = based.slider

        slider.setShadowVisibility(View.INVISIBLE)
        slider.setNestedScrolling(false)
        slider.setOrientation(LinearLayout.VERTICAL)

        slider.setElements(ListItemButtonDarkAdapter(item.items, fragment, sharedViewModel))

        // Hide the title if the hidden option was set
        if(item.hideTitle == true){
            based.title.setVisibility(View.GONE)
        }

        based.title.text = item.title

        // App type lists never show the link, regardless of any link settings.
        based.link.setVisibility(View.GONE)
    }

    private fun addSlider(
        info: ContentSliderInfo,
        layoutInflater: LayoutInflater,
        contentFeed: LinearLayout
    ) {
        // An empty slide list would leave the carousel and dots indicator with no pages, so
        // nothing is inflated.
        if (info.slides.isEmpty()) return

        val based = ContentCarouselBinding.inflate(layoutInflater, contentFeed, true)

        // Set the title
        based.sliderTitle.text = info.title

        // Give the mocked viewpager one page per slide
        based.mockViewPager.adapter = MockViewPager(info.slides.size)

        // Register the mocked viewpager with the dots indicator
        based.dotsIndicator.setViewPager2(based.mockViewPager)

        // Set listener
        based.carousel.carouselListener = carouselListener(info, this)
        // The scroll listener receives the binding so carousel scrolling can be mirrored onto the
        // dots indicator through the mocked pager, whose page count matches the slides.
        based.carousel.onScrollListener = carouselOnScrollListener(based)

        // Set the data
        based.carousel.setData(info.slides.map { i -> CarouselItem(i.imageURL, i.title) })
    }

    private fun addChannelSlider(
        item: ContentChannelsInfo,
        layoutInflater: LayoutInflater,
        contentFeed: LinearLayout
    ) {
        // No channels means no section; the title and link are not inflated either.
        if (item.channels.isEmpty()) return

        val based = TitleWithRecyclerBinding.inflate(layoutInflater, contentFeed, true)

        based.slider.setElements(
            ListItemSquareAdapter(
                item.channels.map { i ->
                    SquareTileInfo(i.id,
                        i.name,
                        i.description,
                        i.imageURL)
                }.toTypedArray(),
                fragment,
                { sti -> run {
                    // getChannels() is asserted non-null here, so tapping a tile before channels
                    // are loaded throws. The result is the tile's position in the full channel
                    // list, or -1 if absent, and that position is what the player and radio
                    // service receive.
                    val channelId = sharedViewModel.getChannels()!!.indexOfFirst { i -> i.id == sti.id }

                    // The position within this slider's own channels is separate from channelId;
                    // the service listener gets both, and nothing opens unless the tapped id is in
                    // this slider.
                    val index = item.channels.indexOfFirst { i -> i.id == sti.id }
                    if (index != -1) {
                        (fragment.requireActivity() as MainActivity).getRadioService(
                            radioServiceListener(item, index, this, channelId)
                        )

                        // Open the player
                        val player = ChannelPlayer.newInstance(channelId, false)
                        (fragment.requireActivity() as MainActivity).showPlayer(player as BaseEnergyPlayer, "ChannelPlayer")
                    } }
                } as (SquareTileInfo) -> Unit
            )
        )

        // Set the layout to be horizontal
        based.slider.setOrientation(LinearLayout.HORIZONTAL)

        // Unlike the categories slider, nested scrolling is left unchanged here.
        based.slider.setShadowVisibility(View.INVISIBLE)

        based.title.text = item.title

        // Hide the title if the hidden option was set
        if(item.hideTitle == true){
            based.link.setVisibility(View.GONE)
            based.title.setVisibility(View.GONE)
        }

        if (!item.linkInfo.isTextVisible) {
            based.link.setVisibility(View.GONE)
        }
        else{
            // Set the link to look like the original form
            addLinkInfoToTextView(based.link, item.linkInfo)
            addLinkInfoToTextView(based.alternativeLink, item.linkInfo)
            // Check if the title is more than one line
            based.title.post {
                if (based.title.lineCount > 1) {
                    // Hide the original link view
                    based.link.setVisibility(View.GONE)
                    // Show the alternative link view
                    based.alternativeLink.setVisibility(View.VISIBLE)
                }
            }
        }
    }

}
