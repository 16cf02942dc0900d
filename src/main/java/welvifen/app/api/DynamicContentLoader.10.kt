package welvifen.app.api

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.ad.core.utils.common.extension.addUriParameter
import welvifen.app.R
import welvifen.app.databinding.ContentGridVideoBinding
import welvifen.app.databinding.TitleWithRecyclerBinding
import welvifen.app.databinding.TitleWithTextBinding
import welvifen.app.models.content.ContentVideoInfo
import welvifen.app.models.content.TitleWithTextInfo
import welvifen.app.models.content.TitleWithTextTheme
import welvifen.app.ui.Utils.navigateToOnTop
import welvifen.app.ui.main.MainActivity
import welvifen.app.ui.main.page.PageFragment
import welvifen.app.ui.main.profile.ProfileFragment
import welvifen.app.ui.main.reel.ReelFragment
import welvifen.app.ui.widgets.ListItemReelPreviewAdapter
import welvifen.app.ui.widgets.WrapContentDraweeView

/**
 * Builds feed blocks into a LinearLayout and routes link taps; the fragment must be attached,
 * since requireContext and requireActivity throw otherwise.
 */
class DynamicContentLoader(private val fragment: Fragment) {

    inner class LoadableItems {
        val loadableVideos: MutableList<String> = mutableListOf()
        val loadableShows: MutableList<String> = mutableListOf()
        val loadableFormats: MutableList<String> = mutableListOf()
        val loadableMemes: MutableList<String> = mutableListOf()
        val loadablePodcasts: MutableList<String> = mutableListOf()
        val loadableVideoTags: MutableList<String> = mutableListOf()
        val loadableMemeTags: MutableList<String> = mutableListOf()

        var loadableRandomCategories: Boolean = false
    }

    private fun addVideos(item: ContentVideoInfo, inflater: LayoutInflater, contentFeed: LinearLayout) {
        // An item with no reels adds nothing to the feed, not even its title.
        if (item.reelItems.isEmpty()) return

        // The match ignores case; a null or unknown style adds nothing.
        val displayStyle = item.displayStyle?.lowercase()
        if (displayStyle == "grid") {
            addVideosGrid(item, inflater, contentFeed)
        }
        else if (displayStyle == "carousel") {
            addVideosCarousel(item, inflater, contentFeed)
        }
    }

    private fun addVideosGrid(item: ContentVideoInfo, inflater: LayoutInflater, contentFeed: LinearLayout) {
        // The inflated block is attached to the feed at once, so calls to the add methods append
        // blocks in call order.
        val titleWithRecycler = TitleWithRecyclerBinding.inflate(inflater, contentFeed, true)
        titleWithRecycler.title.text = item.title

        // Hiding the title also hides the inline link; the alternative link can still be shown
        // later if link text is visible and the title wraps.
        if (item.hideTitle == true) {
            titleWithRecycler.link.visibility = View.GONE
            titleWithRecycler.title.visibility = View.GONE
        }

        if (!item.linkInfo.isTextVisible) {
            titleWithRecycler.link.visibility = View.GONE
        }
        else {
            addLinkInfoToTextView(titleWithRecycler.link, item.linkInfo)
            addLinkInfoToTextView(titleWithRecycler.alternativeLink, item.linkInfo)

            // A title that wraps shows the alternative link instead of the inline one
            titleWithRecycler.title.post {
                if (titleWithRecycler.title.lineCount > 1) {
                    titleWithRecycler.link.visibility = View.GONE
                    titleWithRecycler.alternativeLink.visibility = View.VISIBLE
                }
            }
        }

        val recyclerView = titleWithRecycler.slider

        // Two columns; the adapter gets the whole list, from index 0 to its size.
        recyclerView.layoutManager = GridLayoutManager(fragment.requireContext(), 2)
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView.shadowVisibility = 4

        recyclerView.setElements(ListItemReelPreviewAdapter(item.reelItems.toTypedArray(), fragment,
            0, item.reelItems.size))
    }

    private fun addVideosCarousel(item: ContentVideoInfo, inflater: LayoutInflater, contentFeed: LinearLayout) {
        val grid = ContentGridVideoBinding.inflate(inflater, contentFeed, true)

        grid.sliderTitle.text = item.title

        grid.carousel.setResource(R.layout.content_slider)
        grid.carousel.size = item.reelItems.size

        grid.carousel.setAutoPlay(false)
        grid.carousel.hideIndicator(true)

        grid.carousel.setCarouselViewListener { view, position ->
            view.findViewById<WrapContentDraweeView>(R.id.carousel_image_view_teaser).setImageURI("https://content.jwplatform.com/thumbs/" + item.reelItems[position].videoJWId + "-320.jpg")
            view.findViewById<TextView>(R.id.carousel_text_view_title).text = item.reelItems[position].videoTitle
            view.findViewById<TextView>(R.id.carousel_text_view_description).text = item.reelItems[position].videoDescription

            // Views are reused across positions, so a page with a description after one without it
            // would still need its visibility set again.
            if (item.reelItems[position].videoDescription.isNullOrEmpty()) {
                view.findViewById<TextView>(R.id.carousel_text_view_description).visibility = View.GONE
            }

            view.findViewById<ConstraintLayout>(R.id.carousel_wrapper).setOnClickListener {
                // The reel opens at the tapped position and gets the whole list, so it can page to
                // neighbouring videos.
                fragment.navigateToOnTop(ReelFragment(position, item.reelItems.toTypedArray()),
                    R.anim.slide_in_bottom, 0, 0, R.anim.slide_out_bottom)
            }
        }

        grid.carousel.show()
    }

    private fun addTitleWithText(item: TitleWithTextInfo, inflater: LayoutInflater, contentFeed: LinearLayout) {
        val textItem = TitleWithTextBinding.inflate(inflater, contentFeed, true)

        if (item.theme == TitleWithTextTheme.BIG) textItem.titleWithTextTitleSmall.visibility = View.INVISIBLE
        else textItem.titleWithTextTitleBig.visibility = View.INVISIBLE

        // Exactly one of the two titles was hidden above, so the visible one receives the text;
        // any theme other than BIG uses the big title.
        val textView = if (textItem.titleWithTextTitleBig.visibility == View.INVISIBLE) {
            textItem.titleWithTextTitleSmall
        } else {
            textItem.titleWithTextTitleBig
        }

        // The item's position is used as-is as a View text alignment constant for both title and
        // content.
        textView.textAlignment = item.position
        textView.text = item.title

        textItem.titleWithTextContent.textAlignment = item.position
        textItem.titleWithTextContent.text = item.text
    }

    private fun addLinkInfoToTextView(view: TextView, linkInfo: PageLinkInfo) {
        view.text = linkInfo.linkText
        view.paintFlags = view.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        view.setOnClickListener {
            navigateByLinkInfo(linkInfo)
        }
    }

    private fun navigateByLinkInfo(linkInfo: PageLinkInfo) {
        // A page type other than NULL wins over the URL, even when the URL is set; PageType values
        // not handled below do nothing.
        if (linkInfo.targetPageType != PageType.NULL) {
            when (linkInfo.targetPageType) {
                PageType.PAGE -> {
                    navigateToPage(linkInfo.targetSlug, linkInfo.targetTitle)
                }
                // Station links assume the host activity is a MainActivity; the cast throws for
                // any other host.
                PageType.STATION -> {
                    (fragment.requireActivity() as MainActivity).setBottomNavSelectedItemId(R.id.on_air, linkInfo.targetSlug)
                }
                PageType.PROFILE -> {
                    fragment.navigateToOnTop(ProfileFragment.newInstance(linkInfo.targetId))
                }
                else -> {}
            }
        }

        else if (!linkInfo.targetUrl.isNullOrEmpty()) {
            val intent = Intent(Intent.ACTION_VIEW)
            // The URL opened always carries os=android added to its query.
            intent.data = Uri.parse(linkInfo.targetUrl).addUriParameter("os", "android")
            fragment.startActivity(intent)
        }
    }

    private fun navigateToPage(slug: String?, title: String?) {
        // A null slug ends navigation here; for any slug not in the list below, a null title also
        // ends it, so no page opens without a title.
        when (slug ?: return) {
            "on-air" -> (fragment.requireActivity() as MainActivity).setBottomNavSelectedItemId(R.id.on_air)
            "watch" -> (fragment.requireActivity() as MainActivity).setBottomNavSelectedItemId(R.id.watch)
            "app-home" -> (fragment.requireActivity() as MainActivity).setBottomNavSelectedItemId(R.id.home)
            "channels" -> (fragment.requireActivity() as MainActivity).setBottomNavSelectedItemId(R.id.channel)
            else -> fragment.navigateToOnTop(PageFragment(title ?: return, slug))
        }
    }
}
