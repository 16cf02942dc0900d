package ch.valneza.ringieradsdk.external.viewholder

import androidx.recyclerview.widget.RecyclerView
import ch.valneza.ringieradsdk.databinding.RingierAdSdkItemDebugTitleRecyclerBinding
import ch.valneza.ringieradsdk.internal.ui.models.RingierAdDebugTitle

/**
 * View holder for a section heading of the banner debug info
 */
class DebugTitleViewHolder(private val binding: RingierAdSdkItemDebugTitleRecyclerBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Shows only the heading text; nothing else is kept, so rebinding a recycled holder just
     * replaces that text.
     */
    internal fun bindView(title: RingierAdDebugTitle) {
        binding.idtrTitleTextView.text = title.title
    }
}
