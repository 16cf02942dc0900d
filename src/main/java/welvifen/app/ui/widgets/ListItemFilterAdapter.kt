/*
 * Renders a row of tag labels and marks the one the WatchViewModel reports as active. The adapter
 * observes viewModel.activeTag for the fragment's view lifecycle and rebinds every row on each
 * change. Binding gives the active position a grey background and no click listener. Every other
 * row gets a dark background and a listener that passes its position to OnTagClickListener. Rows
 * other than the last take layout params from margins.
 */
package welvifen.app.ui.widgets

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView

import welvifen.app.R
import welvifen.app.databinding.TagItemBinding
import welvifen.app.models.listitems.ListItemMargin
import welvifen.app.ui.Utils
import welvifen.app.ui.main.watch.WatchViewModel

class ListItemFilterAdapter(private val items: List<String>, private val listener: OnTagClickListener, val viewModel: WatchViewModel, private val margins: ListItemMargin, val f: Fragment, private val slider: Slider) : RecyclerView.Adapter<ListItemFilterAdapter.ViewHolder>() {

    /**
     * Reading f.viewLifecycleOwner throws if the fragment has no view yet, so the adapter must be
     * built once that view exists. The observation then ends when the view is destroyed.
     */
    init {
        viewModel.activeTag.observe(f.viewLifecycleOwner) {
            // A full refresh is used because both the previously active row and the new one need
            // rebinding.
            notifyDataSetChanged()
        }
    }


    class ViewHolder(binding: TagItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val tag: MaterialCardView = binding.buttonTag
        val tagText: TextView = binding.tagText
        val tagTextWrapper: LinearLayout = binding.tagTextWrapper
        val root: ConstraintLayout = binding.root
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(TagItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val listItem = items[position]
        holder.tagText.text = listItem


        // The active tag has its click listener cleared here, so a recycled holder carries none
        // from an earlier position.
        if (viewModel.getActiveTagPosition() == position) {
            holder.tagTextWrapper.setOnClickListener(null)
            holder.tagTextWrapper.setBackgroundColor(
                Utils.color(f, R.color.grey_1)
            )
        } else {
            holder.tagTextWrapper.setBackgroundColor(Utils.color(f, R.color.almost_black))

            // The lambda captures the position at bind time, and the full refresh on every
            // activeTag change binds it again.
            holder.tagTextWrapper.setOnClickListener {
                listener.onTagClicked(position)
            }
        }


        // With 4 items, positions 0 to 2 get the margin params, while position 3 keeps the params
        // from inflation.
        if (position != items.size - 1) {
            holder.root.layoutParams = margins.getLayoutParams()
        }
    }


    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Receives the clicked row's position in items, not the tag text.
     */
    interface OnTagClickListener {
        fun onTagClicked(tag: Int)
    }
}
