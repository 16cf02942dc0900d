/*
 * Holds one moderators section of a content feed: moderator ids, display style and link info, plus
 * a mutable list of Moderator objects.
 */
package welvifen.app.models.content

import welvifen.app.api.PageLinkInfo
import welvifen.app.models.Moderator

data class ContentModeratorsInfo (
    val title: String?,
    val moderatorIds: List<String>,
    val displayStyle: String?,
    val linkInfo: PageLinkInfo,
    val hideTitle: Boolean?
) : ContentFeedItem() {
    override val type: ContentFeedItemType = ContentFeedItemType.MODERATORS
    /**
     * Starts empty, and as a body property it is left out of equals, hashCode, copy and toString.
     */
    val moderators = mutableListOf<Moderator>()
}
