/*
 * Shows a mixed list of debug entries and section titles in a RecyclerView, choosing each row's
 * layout from the runtime type of its item. getItemViewType returns the layout resource id itself
 * as the view type. onCreateViewHolder inflates the binding that matches that id, and
 * onBindViewHolder casts the item back to its model. Only info rows get the click callback.
 */
package ch.valneza.ringieradsdk.internal.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.ringieradsdk.R
import ch.valneza.ringieradsdk.databinding.RingierAdSdkItemDebugRecyclerBinding
import ch.valneza.ringieradsdk.databinding.RingierAdSdkItemDebugTitleRecyclerBinding
import ch.valneza.ringieradsdk.external.viewholder.DebugInfoViewHolder
import ch.valneza.ringieradsdk.external.viewholder.DebugTitleViewHolder
import ch.valneza.ringieradsdk.internal.ui.models.RingierAdDebugInfo
import ch.valneza.ringieradsdk.internal.ui.models.RingierAdDebugTitle

/**
 * Any element that is not a RingierAdDebugInfo is treated as a title, so an element of a third
 * type gets the title layout and then fails the cast in onBindViewHolder with a
 * ClassCastException.
 */
class DebugInfoAdapter(private val items: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only at bind time, so a value set after rows are bound reaches only rows bound or
     * rebound later.
     */
    var clickCallback: (() -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.ringier_ad_sdk_item_debug_recycler -> {
                val binding = RingierAdSdkItemDebugRecyclerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                DebugInfoViewHolder(binding)
            }

            R.layout.ringier_ad_sdk_item_debug_title_recycler -> {
                val binding = RingierAdSdkItemDebugTitleRecyclerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                DebugTitleViewHolder(binding)
            }

            else -> {
                // Reached only for ids other than the two layouts that getItemViewType can return.
                throw IllegalArgumentException("Illegal type: $viewType.")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DebugInfoViewHolder) {
            holder.bindView(items[position] as RingierAdDebugInfo)
            holder.clickCallback = clickCallback
        }
        if (holder is DebugTitleViewHolder) {
            holder.bindView(items[position] as RingierAdDebugTitle)
        }
    }

    /**
     * The layout id doubles as the view type, so onCreateViewHolder can switch on the same
     * R.layout constants without a separate mapping.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is RingierAdDebugInfo) {
            R.layout.ringier_ad_sdk_item_debug_recycler
        } else {
            R.layout.ringier_ad_sdk_item_debug_title_recycler
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
