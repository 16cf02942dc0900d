/*
 * Bundles filter tags, their click listener and a WatchViewModel into one PageBuildItem.
 */
package welvifen.app.models.content

import welvifen.app.ui.main.watch.WatchViewModel
import welvifen.app.ui.widgets.ListItemFilterAdapter

class WatchFilterInfo(
    val tags: List<String>,
    val onTagClickListener: ListItemFilterAdapter.OnTagClickListener,
    val viewModel: WatchViewModel
) : PageBuildItem()
