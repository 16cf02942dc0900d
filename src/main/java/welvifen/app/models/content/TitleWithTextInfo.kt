/*
 * Describes a feed entry tagged TITLE_WITH_TEXT with a theme and position; text defaults to an
 * empty string but may be null.
 */
package welvifen.app.models.content

data class TitleWithTextInfo(
        val title: String?,
        val theme: TitleWithTextTheme,
        val position: Int,
        val text: String? = "")
    : ContentFeedItem() {
    override val type = ContentFeedItemType.TITLE_WITH_TEXT
}
