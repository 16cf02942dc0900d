/*
 * Wraps a single Teads ad id as a feed entry tagged TEADS_AD.
 */
package welvifen.app.models.content

data class ContentTeadsInfo(val teadsId: String): ContentFeedItem() {
    override val type = ContentFeedItemType.TEADS_AD
}
