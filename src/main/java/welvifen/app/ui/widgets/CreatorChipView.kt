/*
 * Shows a creator as a chip with a name and an image. A tap either opens that creator's profile on
 * top of the given fragment or, in multiple mode, opens a popup that lists several moderators. The
 * moderator constructor installs a single-creator listener that checks isMultiple when the tap
 * happens. setToMultipleCreatorChip also replaces that listener outright. The optional callback
 * runs before either navigation, and the other two constructors only inflate the layout and leave
 * text, image and clicks to the setters.
 */
package welvifen.app.ui.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import welvifen.app.R
import welvifen.app.databinding.CreatorChipBinding
import welvifen.app.models.Moderator
import welvifen.app.ui.Utils
import welvifen.app.ui.main.profile.ProfileFragment

class CreatorChipView : LinearLayout {

    private val binding: CreatorChipBinding
    /**
     * Only setToMultipleCreatorChip sets this, and nothing resets it, so a chip never returns to
     * single-creator taps.
     */
    private var isMultiple = false
    /**
     * This is read when a tap happens, not when a listener is installed, so it may be set before
     * or after the constructor or setToMultipleCreatorChip.
     */
    private var onClickCallback: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        binding = CreatorChipBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, moderator: Moderator, f: Fragment) : super(context) {
        binding = CreatorChipBinding.inflate(LayoutInflater.from(context), this, true)
        binding.creatorName.text = moderator.name
        // Without an image URL, the image view keeps whatever image the layout gives it.
        if (moderator.image_url != null) {
            binding.imageView.setImageURI(moderator.image_url)
        }
        setOnClickListener {
            if (!isMultiple) {
                onClickCallback?.invoke()
                Utils.navigateToOnTop(f, ProfileFragment.newInstance(moderator.id))
            }
        }
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        binding = CreatorChipBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setCreatorName(name: String?) {
        binding.creatorName.text = name
        // New text can change the chip's width, so a layout pass is requested as well as a redraw.
        invalidate()
        requestLayout()
    }

    fun setImageURL(url: String?) {
        binding.imageView.setImageURI(url)
    }

    fun setOnClickCallback(cb: (() -> Unit)?) {
        onClickCallback = cb
    }

    fun setToMultipleCreatorChip(moderators: List<Moderator>, f: Fragment, popupTitle: String?) {
        binding.creatorName.text = f.getString(R.string.multiple)
        isMultiple = true
        binding.imageView2.visibility = View.VISIBLE
        binding.imageView.visibility = View.GONE
        setOnClickListener {
            onClickCallback?.invoke()
            // The popup goes through the activity's fragment manager, so f must still be attached
            // when the chip is tapped, or requireActivity throws.
            MultipleCreatorsPopup(moderators, f, popupTitle).show(
                f.requireActivity().supportFragmentManager,
                "MultipleCreatorsPopup"
            )
        }
    }

    fun setColor(textColor: Int, backgroundColor: Int) {
        binding.creatorName.setTextColor(textColor)
        // This tints the existing root background rather than replacing it, so the background's
        // shape is kept.
        binding.root.backgroundTintList = ColorStateList.valueOf(backgroundColor)
    }
}
