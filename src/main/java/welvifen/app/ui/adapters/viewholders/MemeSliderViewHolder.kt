/*
 * Binds a titled horizontal slider of memes. It takes the meme list from a MemeSliderInfo item,
 * sets the title from the fragment's string resources and gives the slider a ListItemMemeAdapter
 * over those memes.
 */
package welvifen.app.ui.adapters.viewholders

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import welvifen.app.R
import welvifen.app.databinding.TitleWithRecyclerBinding
import welvifen.app.models.content.MemeSliderInfo
import welvifen.app.models.content.PageBuildItem
import welvifen.app.models.listitems.ListItemMargin
import welvifen.app.ui.widgets.ListItemMemeAdapter

class MemeSliderViewHolder(
    private val binding: TitleWithRecyclerBinding,
    private val f: Fragment
) :
    PageBuilderViewHolder(binding) {
    override fun bind(info: PageBuildItem, position: Int) {

        // Items of any other type leave the row as it was last bound.
        if (info is MemeSliderInfo) {
            // An empty meme list hides the whole row, but the slider below is still set up with
            // the empty list.
            if (info.memes.isEmpty()) {
                binding.root.visibility = View.GONE
            } else {
                binding.root.visibility = View.VISIBLE
            }
            // The link is hidden on every bind, so a recycled row never shows a link.
            binding.link.visibility = View.GONE
            binding.title.text = f.getString(R.string.watch_memes)
            val slider = binding.slider
            with(slider) {
                // inside this block, binding refers to the slider's own binding
                binding.slider.isNestedScrollingEnabled = false
                setShadowVisibility(4)
                setOrientation(LinearLayoutManager.HORIZONTAL)
                setSnapping()
                // A new adapter is built on every bind, so each rebind replaces the slider's
                // previous elements.
                setElements(
                    ListItemMemeAdapter(
                        info.memes,
                        ListItemMargin(0, 8, 0, 0, resources),
                        f
                    )
                )
            }
        }
    }
}
