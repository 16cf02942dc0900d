/*
 * A two-option pill switch that inflates its own layout and keeps the chosen side in LiveData as 0
 * for left or 1 for right. Clicks and setSelected both write the value first and then call
 * changeButtonAppearance, which reads that value back to restyle both labels, so this order must
 * be kept.
 */
package welvifen.app.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import welvifen.app.R
import welvifen.app.databinding.PillToggleBinding

class PillToggle constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    private val binding: PillToggleBinding =
        PillToggleBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Starts at 0, so the left item shows as active when the view is created.
     */
    private val _selectedItem: MutableLiveData<Int> = MutableLiveData(0)
    val selectedItem: LiveData<Int> = _selectedItem

    init {
        changeButtonAppearance()
        binding.leftItem.setOnClickListener {
            _selectedItem.value = 0
            changeButtonAppearance()
        }
        binding.rightItem.setOnClickListener {
            _selectedItem.value = 1
            changeButtonAppearance()
        }
    }

    private fun changeButtonAppearance() {
        // Any value other than 0 makes the right item active, so 1 and also 5 select right.
        val activeItem = if (selectedItem.value == 0) binding.leftItem else binding.rightItem
        val unselectedItem = if (selectedItem.value == 0) binding.rightItem else binding.leftItem
        activeItem.setTextColor(resources.getColor(R.color.almost_black_lighter, context.theme))
        unselectedItem.setTextColor(resources.getColor(R.color.grey_2, context.theme))
        activeItem.background = ContextCompat.getDrawable(context, R.drawable.pill_toggle_active_background)
        // Resource id 0 removes the other item's background.
        unselectedItem.setBackgroundResource(0)
    }

    /**
     * Writes through LiveData.value, so it must be called on the main thread.
     */
    fun setSelected(selected: Int) {
        _selectedItem.value = selected
        changeButtonAppearance()
    }

    /**
     * Changes only the label text and leaves the selection and styling as they are.
     */
    fun setItems(leftText: String, rightText: String) {
        binding.leftItem.text = leftText
        binding.rightItem.text = rightText
    }
}
