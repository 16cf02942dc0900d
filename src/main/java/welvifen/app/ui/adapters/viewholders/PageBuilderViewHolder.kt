package welvifen.app.ui.adapters.viewholders

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import welvifen.app.models.content.PageBuildItem

/**
 * Row of a built page: each row type binds its own item kind and ignores the others.
 */
abstract class PageBuilderViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Called on every bind and rebind of a holder, so it must set all of the row's views each
     * time.
     */
    abstract fun bind(info: PageBuildItem, position: Int)
}
