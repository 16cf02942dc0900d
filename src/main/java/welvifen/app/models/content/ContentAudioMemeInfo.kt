package welvifen.app.models.content

import welvifen.app.api.PageLinkInfo
import welvifen.app.models.Meme

data class ContentAudioMemeInfo(
    val title: String?,
    val linkInfo: PageLinkInfo,
    val hideTitle: Boolean?
) : ContentFeedItem() {

    /**
     * Always MEMES for this class; set in the body, so it is no constructor argument.
     */
    override val type: ContentFeedItemType = ContentFeedItemType.MEMES
    /**
     * Declared in the class body, so it is left out of equals, hashCode and copy.
     */
    val memeItems = mutableListOf<Meme>()
}
