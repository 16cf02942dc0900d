/*
 * Lists view-type kinds whose ordinals PageAdapter uses as view types.
 */
package welvifen.app.ui.adapters

enum class PageBuildItemType {
    ToolbarInfo,
    LoadingIndicatorInfo,
    ReelRowInfo,
    MemeSliderInfo,
    WatchFilterInfo,
    ContentRingierAdRowInfo,
    ContentTeadsInfo
}
