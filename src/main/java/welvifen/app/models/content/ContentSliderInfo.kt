/*
 * Holds an optional title and its slides as one feed entry tagged SLIDER.
 */
package welvifen.app.models.content

data class ContentSliderInfo(val title: String?, val slides: List<ContentSlideInfo>) : ContentFeedItem() {
    override val type = ContentFeedItemType.SLIDER
}
