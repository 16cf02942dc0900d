/*
 * Wraps an inflated switch row in a ConstraintLayout and republishes the switch's checked state
 * through the isChecked LiveData.
 */
package welvifen.app.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import welvifen.app.databinding.SettingWithToggleItemBinding

class SettingsToggleElement(context: Context, attributeSet: AttributeSet): ConstraintLayout(context, attributeSet) {
    val isChecked = MutableLiveData<Boolean>()

    val binding = SettingWithToggleItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.switchSetting.setOnCheckedChangeListener { _, isChecked ->
            this.isChecked.value = isChecked
        }
    }

    /**
     * Setting the switch in code also fires its change listener when the value differs, so
     * isChecked updates too.
     */
    fun setToggleCheck(value: Boolean){
        binding.switchSetting.isChecked = value
    }
}
