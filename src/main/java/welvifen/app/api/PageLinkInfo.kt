/*
 * Turns the several generated query shapes that carry a link (a LinkInfo fragment, a content feed
 * entry, a card teaser item, a slider item and a Teaser fragment) into one serializable feed item
 * that says where the link leads. Each query-based constructor first copies the link's URL and
 * text, then reads the shared linkTargetPage fragment and resolves it in a fixed order: page, then
 * any of category, format, podcast, profile or show, then station, then article, and otherwise no
 * target. The result is a PageType plus whichever of id, slug and title that type uses, with the
 * other fields left null. isTextVisible later decides from the type and the URL whether the link
 * text should be shown.
 */
package welvifen.app.api

import java.io.Serializable

import welvifen.app.GetCardTeasersQuery
import welvifen.app.fragment.ContentFeed
import welvifen.app.fragment.LinkInfo
import welvifen.app.fragment.LinkTargetPage
import welvifen.app.fragment.Slider
import welvifen.app.fragment.Teaser
import welvifen.app.models.content.ContentFeedItem
import welvifen.app.models.content.ContentFeedItemType

/**
 * Reports itself to the feed as a LINK item; Serializable lets the whole object, including the
 * enum type, be written with Java serialization.
 */
class PageLinkInfo : ContentFeedItem, Serializable {
    override val type = ContentFeedItemType.LINK
    /**
     * When built from query data, targetId is filled only for PAGE targets and PROFILE targets,
     * targetSlug only for PAGE and STATION, and targetTitle only for PAGE.
     */
    val targetId: String?
    val targetPageType: PageType
    val targetSlug: String?
    val targetTitle: String?
    var targetUrl: String?
    val linkText: String?

    constructor(targetPageType: PageType, linkText: String? = null, targetSlug: String? = null, targetId: String? = null, targetTitle: String? = null, targetUrl: String? = null) {
        // Direct constructor: stores the values as given, with no check, so a caller can pair any
        // PageType with any mix of fields.
        this.targetUrl = targetUrl
        this.linkText = linkText
        this.targetSlug = targetSlug
        this.targetPageType = targetPageType
        this.targetId = targetId
        this.targetTitle = targetTitle
    }

    /**
     * linkText comes from the fragment's title field, not from a separate text field.
     */
    constructor(linkInfo: LinkInfo) {
        this.targetUrl = linkInfo.targetUrl
        this.linkText = linkInfo.title

        // A missing target page makes every test below false, so the else branch handles it.
        val targetPage = linkInfo.targetPage?.fragments?.linkTargetPage
        // The first matching branch wins, so a page test that succeeds stops any later test from
        // being checked.
        when {
            targetPage?.asPage != null -> {
                this.targetId = targetPage.asPage?.sys?.id
                this.targetPageType = PageType.PAGE
                this.targetSlug = targetPage.asPage?.slug
                this.targetTitle = targetPage.asPage?.title
            }
            // Five target kinds all collapse into PROFILE; only their id is kept, and slug and
            // title are dropped.
            targetPage?.asCategory != null || targetPage?.asFormat != null || targetPage?.asPodcast != null || targetPage?.asProfile != null || targetPage?.asShow != null -> {
                this.targetSlug = null
                this.targetPageType = PageType.PROFILE
                this.targetTitle = null
                // The elvis chain takes the id of the first present kind in the same order as the
                // test above; for example, a podcast target yields its podcast sys id. The result
                // can still be null if the matched kind has no id.
                this.targetId = targetPage?.asCategory?.sys?.id
                        ?: targetPage?.asFormat?.sys?.id
                                ?: targetPage?.asPodcast?.sys?.id
                                ?: targetPage?.asProfile?.sys?.id
                                ?: targetPage?.asShow?.sys?.id
            }
            // Stations are addressed by slug alone.
            targetPage?.asStation != null -> {
                this.targetSlug = targetPage.asStation?.slug
                this.targetPageType = PageType.STATION
                this.targetId = null
                this.targetTitle = null
            }
            // Articles get type NULL, so navigation depends on targetUrl, which is overwritten
            // here and replaces any URL the fragment supplied.
            targetPage?.asArticle != null -> {
                this.targetId = null
                this.targetSlug = null
                this.targetPageType = PageType.NULL
                this.targetTitle = null
                // Articles are opened through their web URL
                this.targetUrl = "https://station.example/artikel/" + targetPage.asArticle?.slug
            }
            else -> {
                // Unrecognised or missing target: the type is NULL, and the fragment's targetUrl,
                // possibly null, is left as the only way to navigate.
                this.targetSlug = null
                this.targetId = null
                this.targetPageType = PageType.NULL
                this.targetTitle = null
            }
        }
    }

    /**
     * Same mapping as the LinkInfo constructor, but the URL and text come from the feed entry's
     * own targetUrl and linkText fields. Any change to the branch logic has to be repeated in all
     * five query-based constructors.
     */
    constructor(contentFeed: ContentFeed) {
        this.targetUrl = contentFeed.targetUrl
        this.linkText = contentFeed.linkText

        // The target is read from the feed entry's own targetPage, not through a nested LinkInfo
        // fragment.
        val targetPage = contentFeed.targetPage?.fragments?.linkTargetPage
        when {
            targetPage?.asPage != null -> {
                this.targetId = targetPage.asPage?.sys?.id
                this.targetPageType = PageType.PAGE
                this.targetSlug = targetPage.asPage?.slug
                this.targetTitle = targetPage.asPage?.title
            }
            targetPage?.asCategory != null || targetPage?.asFormat != null || targetPage?.asPodcast != null || targetPage?.asProfile != null || targetPage?.asShow != null -> {
                this.targetSlug = null
                this.targetPageType = PageType.PROFILE
                this.targetTitle = null
                this.targetId = targetPage?.asCategory?.sys?.id
                        ?: targetPage?.asFormat?.sys?.id
                                ?: targetPage?.asPodcast?.sys?.id
                                ?: targetPage?.asProfile?.sys?.id
                                ?: targetPage?.asShow?.sys?.id
            }
            targetPage?.asStation != null -> {
                this.targetSlug = targetPage.asStation?.slug
                this.targetPageType = PageType.STATION
                this.targetId = null
                this.targetTitle = null
            }
            targetPage?.asArticle != null -> {
                this.targetId = null
                this.targetSlug = null
                this.targetPageType = PageType.NULL
                this.targetTitle = null
                // As in the LinkInfo constructor, the built article URL replaces the feed entry's
                // targetUrl.
                this.targetUrl = "https://station.example/artikel/" + targetPage.asArticle?.slug
            }
            else -> {
                this.targetSlug = null
                this.targetId = null
                this.targetPageType = PageType.NULL
                this.targetTitle = null
            }
        }
    }

    /**
     * Accepts a null item: every safe call then yields null, so the result is a NULL-type link
     * with no URL or text, and isTextVisible returns false.
     */
    constructor(teaser: GetCardTeasersQuery.Item?) {
        this.targetUrl = teaser?.link?.fragments?.linkInfo?.targetUrl
        this.linkText = teaser?.link?.fragments?.linkInfo?.title

        // Reaches the target through the item's link LinkInfo fragment, the same path the Slider
        // and Teaser constructors use.
        val targetPage = teaser?.link?.fragments?.linkInfo?.targetPage?.fragments?.linkTargetPage
        when {
            targetPage?.asPage != null -> {
                this.targetId = targetPage.asPage?.sys?.id
                this.targetPageType = PageType.PAGE
                this.targetSlug = targetPage.asPage?.slug
                this.targetTitle = targetPage.asPage?.title
            }
            targetPage?.asCategory != null || targetPage?.asFormat != null || targetPage?.asPodcast != null || targetPage?.asProfile != null || targetPage?.asShow != null -> {
                this.targetSlug = null
                this.targetPageType = PageType.PROFILE
                this.targetTitle = null
                this.targetId = targetPage?.asCategory?.sys?.id
                        ?: targetPage?.asFormat?.sys?.id
                                ?: targetPage?.asPodcast?.sys?.id
                                ?: targetPage?.asProfile?.sys?.id
                                ?: targetPage?.asShow?.sys?.id
            }
            targetPage?.asStation != null -> {
                this.targetSlug = targetPage.asStation?.slug
                this.targetPageType = PageType.STATION
                this.targetId = null
                this.targetTitle = null
            }
            targetPage?.asArticle != null -> {
                this.targetId = null
                this.targetSlug = null
                this.targetPageType = PageType.NULL
                this.targetTitle = null
                this.targetUrl = "https://station.example/artikel/" + targetPage.asArticle?.slug
            }
            else -> {
                this.targetSlug = null
                this.targetId = null
                this.targetPageType = PageType.NULL
                this.targetTitle = null
            }
        }
    }

    /**
     * Nullable like the card teaser constructor, with the same all-null result for a null slider
     * item.
     */
    constructor(slider: Slider.Item?) {
        this.targetUrl = slider?.link?.fragments?.linkInfo?.targetUrl
        this.linkText = slider?.link?.fragments?.linkInfo?.title

        val targetPage = slider?.link?.fragments?.linkInfo?.targetPage?.fragments?.linkTargetPage
        when {
            targetPage?.asPage != null -> {
                this.targetId = targetPage.asPage?.sys?.id
                this.targetPageType = PageType.PAGE
                this.targetSlug = targetPage.asPage?.slug
                this.targetTitle = targetPage.asPage?.title
            }
            targetPage?.asCategory != null || targetPage?.asFormat != null || targetPage?.asPodcast != null || targetPage?.asProfile != null || targetPage?.asShow != null -> {
                this.targetSlug = null
                this.targetPageType = PageType.PROFILE
                this.targetTitle = null
                // A PROFILE target still falls through the kinds in the fixed category, format,
                // podcast, profile, show order.
                this.targetId = targetPage?.asCategory?.sys?.id
                        ?: targetPage?.asFormat?.sys?.id
                                ?: targetPage?.asPodcast?.sys?.id
                                ?: targetPage?.asProfile?.sys?.id
                                ?: targetPage?.asShow?.sys?.id
            }
            targetPage?.asStation != null -> {
                this.targetSlug = targetPage.asStation?.slug
                this.targetPageType = PageType.STATION
                this.targetId = null
                this.targetTitle = null
            }
            targetPage?.asArticle != null -> {
                this.targetId = null
                this.targetSlug = null
                this.targetPageType = PageType.NULL
                this.targetTitle = null
                this.targetUrl = "https://station.example/artikel/" + targetPage.asArticle?.slug
            }
            else -> {
                this.targetSlug = null
                this.targetId = null
                this.targetPageType = PageType.NULL
                this.targetTitle = null
            }
        }
    }

    /**
     * The teaser itself is non-null, but its link may be null, which again gives a NULL type with
     * a null URL and text.
     */
    constructor(teaser: Teaser) {
        this.targetUrl = teaser.link?.fragments?.linkInfo?.targetUrl
        this.linkText = teaser.link?.fragments?.linkInfo?.title

        val targetPage = teaser.link?.fragments?.linkInfo?.targetPage?.fragments?.linkTargetPage
        when {
            targetPage?.asPage != null -> {
                this.targetId = targetPage.asPage?.sys?.id
                this.targetPageType = PageType.PAGE
                this.targetSlug = targetPage.asPage?.slug
                this.targetTitle = targetPage.asPage?.title
            }
            targetPage?.asCategory != null || targetPage?.asFormat != null || targetPage?.asPodcast != null || targetPage?.asProfile != null || targetPage?.asShow != null -> {
                this.targetSlug = null
                this.targetPageType = PageType.PROFILE
                this.targetTitle = null
                this.targetId = targetPage?.asCategory?.sys?.id
                        ?: targetPage?.asFormat?.sys?.id
                                ?: targetPage?.asPodcast?.sys?.id
                                ?: targetPage?.asProfile?.sys?.id
                                ?: targetPage?.asShow?.sys?.id
            }
            targetPage?.asStation != null -> {
                this.targetSlug = targetPage.asStation?.slug
                this.targetPageType = PageType.STATION
                this.targetId = null
                this.targetTitle = null
            }
            targetPage?.asArticle != null -> {
                this.targetId = null
                this.targetSlug = null
                this.targetPageType = PageType.NULL
                this.targetTitle = null
                // The article branch sets targetUrl last, after the fragment's URL was copied
                // above, so the built URL always wins.
                this.targetUrl = "https://station.example/artikel/" + targetPage.asArticle?.slug
            }
            else -> {
                this.targetSlug = null
                this.targetId = null
                this.targetPageType = PageType.NULL
                this.targetTitle = null
            }
        }
    }

    fun isTextVisible() : Boolean {
        // Text is shown when the link leads somewhere: any typed target, or a URL for NULL-typed
        // ones. For example, an article target is NULL but has a built URL, so this returns true.
        // A missing target with no fragment URL returns false.
        return targetPageType != PageType.NULL || targetUrl != null
    }
}
