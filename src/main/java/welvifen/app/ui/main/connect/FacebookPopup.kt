/*
 * Shows a bottom sheet with one button for each ConnectInformation entry, and tapping a button
 * opens that entry's facebookAddress with an ACTION_VIEW intent. The secondary constructor stores
 * the entries in the fragment arguments, and they are read back from there on each access.
 * onCreateView builds the buttons from those entries, and onCreateDialog makes the sheet open at
 * full height once it is shown.
 */
package welvifen.app.ui.main.connect

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import welvifen.app.R
import welvifen.app.databinding.FacebookPopupBinding
import welvifen.app.databinding.PopupButtonBinding
import welvifen.app.models.ConnectInformation
import welvifen.app.ui.Utils.drawable

class FacebookPopup(): BottomSheetDialogFragment() {
    constructor(infos: Array<ConnectInformation>) : this() {
        arguments = Bundle().apply { putSerializable("infos", infos) }
    }

    // Kept in the arguments, so a sheet that the system restores shows the same links.
    private val infos: Array<ConnectInformation> get() = requireArguments().getSerializable("infos") as Array<ConnectInformation>
    private lateinit var binding: FacebookPopupBinding


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment returns this root itself and lets the dialog
        // attach it.
        binding = FacebookPopupBinding.inflate(inflater, container, false)

        // loop over all the links
        for (information in infos) {
            // inflate popup layout
            PopupButtonBinding.inflate(
                layoutInflater,
                binding.facebookPopupButtonWrapper as ViewGroup,
                true
            ).apply{
                // Each button is attached to the wrapper as it is inflated, so no addView call is
                // needed. Buttons appear in array order, and an empty array leaves the wrapper
                // with no buttons.
                popupButton.text = information.name
                popupIcon.setImageDrawable(drawable(R.drawable.ic_facebook) )
                root.setOnClickListener{
                    // go to facebook
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(information.facebookAddress)
                    startActivity(intent)
                }
            }
        }

        return binding.root
    }
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet's behavior can only be reached once the dialog's bottom sheet view exists, so
        // it is configured in the show listener. With skipCollapsed set, dragging the sheet down
        // dismisses it instead of leaving it half open.
        dialog.setOnShowListener { di ->
            (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)!!.let { frameLayout ->
                val bottomBehavior = BottomSheetBehavior.from(frameLayout as FrameLayout)
                bottomBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                bottomBehavior.skipCollapsed = true
            }
        }
        return dialog

    }

    companion object {
        const val TAG = "FacebookPopup"
    }
}
