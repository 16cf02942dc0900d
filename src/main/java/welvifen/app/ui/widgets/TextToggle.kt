/*
 * Lays out a row of text options where the selected one is white and underlined and the rest are
 * grey_3. setItems creates one TextView per string and sets the first selection. A tap finds the
 * tapped view's index by id, stores it, notifies the callback and restyles all options. Calling
 * setItems again appends views to the ones already there.
 */
package welvifen.app.ui.widgets

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import welvifen.app.R
import welvifen.app.databinding.TextToggleBinding
import welvifen.app.models.listitems.ListItemMargin

class TextToggle(context: Context, attrs: AttributeSet): LinearLayout(context, attrs) {

	/**
	 * Indexes into options with no range check; a value outside it leaves every option unselected
	 * in appearance.
	 */
	private var selectedItem = 0
	private val options = mutableListOf<TextView>()
	/**
	 * If no callback is set, taps still change the selection but notify no one.
	 */
	private var cb: ((pos: Int) -> Unit)? = null

	private fun createText(text: String, margins: ListItemMargin) {
		val binding = TextToggleBinding.inflate(LayoutInflater.from(context))
		// The unique id is how the click listener below finds this view's position in options.
		binding.root.id = View.generateViewId()
		binding.root.text = text
		addView(binding.root)
		options.add(binding.root)

		binding.root.layoutParams = margins.getLayoutParamsForLinearLayout()

		binding.root.setOnClickListener {
			for(i in options.withIndex()) {
				if(i.value.id == binding.root.id) {
					selectedItem = i.index
					// The callback runs before the restyle, so it sees the new selectedItem while
					// the old styling is still shown.
					cb?.invoke(i.index)
					changeButtonAppearance()
				}
			}
		}
	}

	private fun changeButtonAppearance() {
		this.options.withIndex().forEach {
			if(it.index == selectedItem) {
				it.value.setTextColor(resources.getColor(R.color.white, context.theme))
				// OR adds only the underline bit; the AND with its inverse below clears only that
				// bit, so other paint flags are kept.
				it.value.setPaintFlags(it.value.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
			} else {
				it.value.setTextColor(resources.getColor(R.color.grey_3, context.theme))
				it.value.setPaintFlags(it.value.getPaintFlags() and Paint.UNDERLINE_TEXT_FLAG.inv());
			}
		}
	}

	fun setButtonClickCallback(cb: ((pos: Int) -> Unit)) {
		this.cb = cb
	}

	/**
	 * Changes the styling only and does not invoke the click callback.
	 */
	fun setSelectedItem(pos: Int) {
		this.selectedItem = pos
		changeButtonAppearance()
	}

	fun setItems(items: List<String>, initialSelected: Int) {
		this.selectedItem = initialSelected
		for(i in items.withIndex()) {
			// Only the last option has no end margin; the others get 24 to space them apart.
			if(i.index == items.size - 1) {
				createText(i.value, ListItemMargin(resources = resources))
			} else {
				createText(i.value, ListItemMargin(end = 24, resources = resources))
			}
		}
		changeButtonAppearance()
	}
}
