/*
 * Fifteen section kinds a ContentFeedItem can report through its type, two of them ad slots.
 */
package welvifen.app.models.content

enum class ContentFeedItemType {
    TITLE_WITH_TEXT, VIDEOS, SLIDER_169, MEMES, TEASER, SOUNDPIECE_PLAYLIST, MODERATORS, SLIDER, CHANNELS, PODCASTS, APP_TYPE, CATEGORIES, LINK, TEADS_AD, RINGIER_AD
}
