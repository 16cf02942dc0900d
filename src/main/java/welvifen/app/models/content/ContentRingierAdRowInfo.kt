/*
 * Page-build item carrying an ad placement and channel, with no feed type.
 */
package welvifen.app.models.content

data class ContentRingierAdRowInfo(
    val placement: String,
    val channel: String
) : PageBuildItem()
