/*
 * Holds one memes section of a content feed: meme ids, tags and link info from the page data, plus
 * a list of Meme objects that starts empty.
 */
package welvifen.app.models.content

import welvifen.app.api.PageLinkInfo
import welvifen.app.models.Meme

data class ContentMemeInfo (
    val title: String?,
    val memeIds: List<String>,
    val linkInfo: PageLinkInfo,
    val hideTitle: Boolean?,
    val isAutomaticEntity: Boolean?,
    val memeTags: List<String>
) : ContentFeedItem() {

    override val type: ContentFeedItemType = ContentFeedItemType.MEMES
    /**
     * Declared in the class body, so equals, hashCode, copy and toString ignore it, and a copy
     * starts with an empty list.
     */
    val memeItems = mutableListOf<Meme>()
}
