/*
 * A bottom sheet that shows a title, a comma-separated line of creator names and one button per
 * creator. A button opens that creator's ProfileFragment on top and then dismisses the sheet.
 * Moderators and title are kept in the arguments bundle, while f is held only in a field. When the
 * system restores the sheet through the no-argument constructor, f keeps its default of the sheet
 * itself. The sheet opens fully expanded.
 */
package welvifen.app.ui.widgets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import welvifen.app.R
import welvifen.app.databinding.MultipleCreatorsPopupBinding
import welvifen.app.databinding.PopupButtonBinding
import welvifen.app.models.Moderator
import welvifen.app.ui.Utils
import welvifen.app.ui.main.profile.ProfileFragment

/**
 * Lists the creators of one item, one button each, in list order. f is the fragment that profile
 * navigation runs from, because this sheet closes on a tap; a sheet that the system restores runs
 * it from itself, in the same activity.
 */
class MultipleCreatorsPopup() : BottomSheetDialogFragment() {
    constructor(moderators: List<Moderator>, f: Fragment, title: String?) : this() {
        arguments = Bundle().apply {
            putSerializable("moderators", ArrayList(moderators))
            putString("title", title)
        }
        // f is not written to the bundle, so it is lost when the system recreates the sheet.
        this.f = f
    }

    @Suppress("UNCHECKED_CAST")
    private val moderators: List<Moderator> get() = requireArguments().getSerializable("moderators") as List<Moderator>
    private val title: String? get() = requireArguments().getString("title")
    private var f: Fragment = this

    private lateinit var binding: MultipleCreatorsPopupBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MultipleCreatorsPopupBinding.inflate(inflater, container, false)

        binding.multipleCreatorsPopupName.text = title
        // Creators without a name are skipped here: the names A, null and B give "A, B".
        binding.multipleCreatorsPopupDescription.text = moderators.mapNotNull { it.name }.joinToString(", ")

        // Each creator gets a button, even one whose name is null. attachToRoot true appends each
        // button to the wrapper, so the buttons follow the list order.
        for (moderator in moderators) {
            PopupButtonBinding.inflate(layoutInflater, binding.multipleCreatorsPopupButtonWrapper, true).apply {
                popupButton.text = moderator.name
                popupIcon.setImageURI(moderator.image_url)
                root.setOnClickListener {
                    Utils.navigateToOnTop(f, ProfileFragment.newInstance(moderator.id))
                    dismiss()
                }
            }
        }

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            val bottomSheet = (it as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            // The sheet is expanded on show and has skipCollapsed set, so it never rests at its
            // collapsed height, and dragging it down hides it.
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }
        return dialog
    }
}
