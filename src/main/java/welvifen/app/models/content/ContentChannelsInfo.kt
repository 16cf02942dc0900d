/*
 * CHANNELS feed item that holds Channel objects directly rather than ids, along with link info and
 * title options.
 */
package welvifen.app.models.content

import welvifen.app.api.PageLinkInfo
import welvifen.app.models.Channel

data class ContentChannelsInfo(val title: String?, val channels: List<Channel>, val linkInfo: PageLinkInfo, val hideTitle: Boolean?) : ContentFeedItem() {
    override val type = ContentFeedItemType.CHANNELS
}
