/*
 * Names the four display modes a media item list can take.
 */
package welvifen.app.ui.widgets

enum class EnergyMediaItemListAppearance {
    OVERVIEW,
    LIVE,
    PODCAST,
    AUDIOSNIPPET,
}
