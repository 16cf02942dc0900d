/*
 * Feed item of type SLIDER_169 that lists tile ids and link info.
 */
package welvifen.app.models.content

import welvifen.app.api.PageLinkInfo
import welvifen.app.models.listitems.ListItem169

data class Content169Info(
    val title: String?,
    val tileIds: List<String>,
    val linkInfo: PageLinkInfo,
    val hideTitle: Boolean?,
) : ContentFeedItem() {
    override val type = ContentFeedItemType.SLIDER_169
    /**
     * Starts empty, and because it sits outside the constructor, equals, hashCode and copy ignore
     * it.
     */
    val tileItems: MutableList<ListItem169> = mutableListOf()
}
