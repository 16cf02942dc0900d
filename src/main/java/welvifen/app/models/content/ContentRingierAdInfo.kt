/*
 * Feed item naming an ad placement and channel, typed RINGIER_AD.
 */
package welvifen.app.models.content

data class ContentRingierAdInfo(
    val placement: String,
    val channel: String
): ContentFeedItem() {
    override val type: ContentFeedItemType = ContentFeedItemType.RINGIER_AD
}
