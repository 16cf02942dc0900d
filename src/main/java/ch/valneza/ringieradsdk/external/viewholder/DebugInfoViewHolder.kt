/*
 * Binds one debug row of title and value in a RecyclerView; rows marked clickable show their value
 * underlined, and a tap turns the text dark blue and then fires the holder's callback.
 */
package ch.valneza.ringieradsdk.external.viewholder

import android.text.SpannableString
import android.text.style.UnderlineSpan
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.ringieradsdk.R
import ch.valneza.ringieradsdk.databinding.RingierAdSdkItemDebugRecyclerBinding
import ch.valneza.ringieradsdk.internal.ui.models.RingierAdDebugInfo

/**
 * View holder for banner debug info
 */
class DebugInfoViewHolder(private val binding: RingierAdSdkItemDebugRecyclerBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Set by the owner after construction and read only when the tap happens, so a null callback
     * still recolors the text.
     */
    var clickCallback: (() -> Unit)? = null

    internal fun bindView(info: RingierAdDebugInfo) {
        binding.idrTitleTextView.text = info.title

        if (info.isClickable) {
            val content = SpannableString(info.info)
            // The underline spans the whole value, from index 0 to its length.
            content.setSpan(UnderlineSpan(), 0, content.length, 0)

            binding.idrText.text = content

            binding.idrText.setOnClickListener {
                binding.idrText.setTextColor(ContextCompat.getColor(itemView.context, R.color.ringier_ad_sdk_dark_blue))
                clickCallback?.invoke()
            }
        } else {
            binding.idrText.text = info.info
        }

    }
}
