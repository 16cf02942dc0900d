/*
 * CATEGORIES feed item that holds category ids, a display style and link info, with fromRandom
 * defaulting to false.
 */
package welvifen.app.models.content

import welvifen.app.api.PageLinkInfo
import welvifen.app.models.CreatorChipInfo

data class ContentCategoriesInfo(val title: String?, val categoryIds: List<String>, val displayStyle: String?, val linkInfo: PageLinkInfo, val hideTitle: Boolean?, val fromRandom: Boolean = false) : ContentFeedItem() {
    /**
     * Starts empty and sits outside the constructor, so equals, hashCode and copy ignore it.
     */
    val categoriesInfo: MutableList<CreatorChipInfo> = mutableListOf()
    override val type = ContentFeedItemType.CATEGORIES
}
