/*
 * Describes a video feed entry tagged VIDEOS from video ids, tags, a required link and optional
 * display options.
 */
package welvifen.app.models.content

import welvifen.app.api.PageLinkInfo
import welvifen.app.models.ReelItem

data class ContentVideoInfo(val title: String?, val videoIds: List<String>, val linkInfo: PageLinkInfo, val hideTitle: Boolean?, val displayStyle: String?, val isAutomaticEntity: Boolean?, val videoTags: List<String>) : ContentFeedItem() {
    override val type = ContentFeedItemType.VIDEOS
    /**
     * Starts empty and is filled later; as a body property it is left out of equals, hashCode,
     * toString and copy.
     */
    val reelItems: MutableList<ReelItem> = ArrayList()
}
