/*
 * Holds one podcasts section of a content feed: podcast ids and link info, plus square tile
 * entries for display.
 */
package welvifen.app.models.content

import welvifen.app.api.PageLinkInfo
import welvifen.app.models.listitems.SquareTileInfo

data class ContentPodcastsInfo (
    val title: String?,
    val podcastIds: List<String>,
    val linkInfo: PageLinkInfo,
    val hideTitle: Boolean?
) : ContentFeedItem() {
    /**
     * Starts empty, and as a body property it is left out of equals, hashCode, copy and toString.
     */
    val podcastsInfo = mutableListOf<SquareTileInfo>()
    override val type: ContentFeedItemType = ContentFeedItemType.PODCASTS
}
