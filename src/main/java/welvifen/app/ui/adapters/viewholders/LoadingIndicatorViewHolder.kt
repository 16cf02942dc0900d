/*
 * Shows a loading indicator row; its bind does nothing, so the row stays exactly as its layout was
 * inflated for any item.
 */
package welvifen.app.ui.adapters.viewholders

import welvifen.app.databinding.PageBuilderLoadingIndicatorBinding
import welvifen.app.models.content.PageBuildItem

class LoadingIndicatorViewHolder(private val binding: PageBuilderLoadingIndicatorBinding) :
    PageBuilderViewHolder(binding) {
    override fun bind(info: PageBuildItem, position: Int) {

    }

}
