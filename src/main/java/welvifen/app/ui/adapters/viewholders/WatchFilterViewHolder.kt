/*
 * Binds a WatchFilterInfo item into a horizontal filter slider. On each bind it builds a new
 * ListItemFilterAdapter from the item's tags, click listener and view model and gives it to the
 * slider. It then restores any scroll state the PageAdapter has saved for this row. Items of other
 * types are ignored.
 */
package welvifen.app.ui.adapters.viewholders

import android.view.View
import androidx.fragment.app.Fragment
import welvifen.app.databinding.PageBuilderWatchFilterBinding
import welvifen.app.models.content.PageBuildItem
import welvifen.app.models.content.WatchFilterInfo
import welvifen.app.models.listitems.ListItemMargin
import welvifen.app.ui.adapters.PageAdapter
import welvifen.app.ui.widgets.ListItemFilterAdapter

class WatchFilterViewHolder(val binding: PageBuilderWatchFilterBinding, private val f: Fragment, private val adapter: PageAdapter) : PageBuilderViewHolder(binding){

    override fun bind(info: PageBuildItem, position: Int) {
        if (info is WatchFilterInfo) {
            binding.filterSlider.setShadowVisibility(View.INVISIBLE)
            val tags = info.tags
            val onTagClickListener = info.onTagClickListener
            val viewModel = info.viewModel
            val margin = ListItemMargin(0, 8, 0, 0, f.resources)

            val filterAdapter = ListItemFilterAdapter(
                tags,
                onTagClickListener,
                viewModel,
                margin,
                f,
                binding.filterSlider
            )
            // The new adapter replaces any set by an earlier bind, so a recycled holder shows the
            // current item's tags.
            binding.filterSlider.setElements(filterAdapter)

            // Restoring after setElements applies the state to the new content; the state is
            // looked up by layoutPosition, and when it is null nothing is restored.
            val scrollState = adapter.getScrollState(layoutPosition)
            if (scrollState != null) {
                binding.filterSlider.restoreInstanceState(scrollState)
            }
        }
    }
}
