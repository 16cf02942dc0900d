/*
 * Describes a teaser feed entry tagged TEASER, with optional title, description, overline, image
 * URL and fallback image, plus a required link.
 */
package welvifen.app.models.content

import welvifen.app.api.PageLinkInfo

data class ContentTeaserInfo(val title: String?, val description: String?, val imageUrl: String?, val fallbackImage: String?, val overlineText: String?, val linkInfo: PageLinkInfo) : ContentFeedItem() {
    override val type = ContentFeedItemType.TEASER
}
