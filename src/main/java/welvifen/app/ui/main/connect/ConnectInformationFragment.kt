/*
 * Shows one station's contact options in a bottom sheet: its name and image, then buttons that
 * open a WhatsApp chat, dial the studio or general number, open the Facebook page, or switch to a
 * feedback popup. The station travels in the fragment arguments, and every handler reads it back
 * through the info getter. onCreateView must inflate the binding before the create*Button helpers
 * run, because each helper adds a PopupButton row to the binding's wrapper; the order of their
 * calls sets the order on screen.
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
import welvifen.app.databinding.ConnectInformationFragmentBinding
import welvifen.app.databinding.PopupButtonBinding
import welvifen.app.models.ConnectInformation
import welvifen.app.ui.Utils

/**
 * The empty primary constructor lets the system recreate the fragment after a restore; any data
 * must come from arguments.
 */
class ConnectInformationFragment() : BottomSheetDialogFragment() {
    constructor(info: ConnectInformation) : this() {
        arguments = Bundle().apply { putSerializable("info", info) }
    }

    // Kept in the arguments, so a sheet that the system restores shows the same station.
    private val info: ConnectInformation get() = requireArguments().getSerializable("info") as ConnectInformation

    companion object {
        const val TAG = "ConnectInformationFragment"
    }

    private lateinit var binding: ConnectInformationFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ConnectInformationFragmentBinding.inflate(inflater, container, false)

        // Buttons appear in this order: WhatsApp, Studio, General, Facebook.
        createWhatsappButton()
        createStudioButton()
        createGeneralButton()
        createFacebookButton()

        binding.feedbackButton.setOnClickListener {
            // The popup is shown on the activity's fragment manager before this sheet dismisses
            // itself, so it stays open after this sheet closes.
            FeedbackPopup(info).show(requireActivity().supportFragmentManager, "FeedbackPopup")
            dismiss()
        }

        binding.connectInformationStationName.text = info.name
        binding.connectInformationStationImage.setImageURI(info.imageUrl)

        return binding.root
    }

    private fun createFacebookButton() {
        // All four helpers follow the same pattern: inflate a row attached to the wrapper, set its
        // label and icon, then bind its click.
        val button = PopupButtonBinding.inflate(layoutInflater, binding.connectInformationPopupButtonWrapper, true)
        button.popupButton.text = "Facebook"
        button.popupIcon.setImageDrawable(Utils.drawable(this, R.drawable.ic_facebook))

        button.root.setOnClickListener {
            val browse = Intent(Intent.ACTION_VIEW, Uri.parse(info.facebookAddress))
            startActivity(browse)
        }
    }

    private fun createWhatsappButton() {
        val button = PopupButtonBinding.inflate(layoutInflater, binding.connectInformationPopupButtonWrapper, true)
        button.popupButton.text = "Whatsapp ${info.whatsappNr}"
        button.popupIcon.setImageDrawable(Utils.drawable(this, R.drawable.ic_whatsapp))

        button.root.setOnClickListener {
            // The number goes into the query unchanged, so for whatsappNr "X" the link becomes
            // send?phone=X, with any spaces kept.
            val url = "https://api.whatsapp.com/send?phone=${info.whatsappNr}"
            val whatsapp = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(whatsapp)
        }
    }

    private fun createStudioButton() {
        val button = PopupButtonBinding.inflate(layoutInflater, binding.connectInformationPopupButtonWrapper, true)
        button.popupButton.text = "Studio ${info.studioNr}"
        button.popupIcon.setImageDrawable(Utils.drawable(this, R.drawable.ic_on_air))

        button.root.setOnClickListener {
            // Studio and General both go through startCallIntent and differ only in the number
            // they pass.
            startCallIntent(info.studioNr)
        }
    }

    private fun createGeneralButton() {
        val button = PopupButtonBinding.inflate(layoutInflater, binding.connectInformationPopupButtonWrapper, true)
        button.popupButton.text = "Generell ${info.generalNr}"
        button.popupIcon.setImageDrawable(Utils.drawable(this, R.drawable.ic_notification))

        button.root.setOnClickListener {
            startCallIntent(info.generalNr)
        }
    }

    private fun startCallIntent(nr: String) {
        // The number is used as stored; for example, "0800 000 001" becomes "tel:0800 000 001".
        val number = "tel:${nr}"
        // ACTION_DIAL only fills in the dialer and leaves the call to the user, so it needs no
        // call permission.
        val dial = Intent(Intent.ACTION_DIAL)
        dial.data = Uri.parse(number)
        startActivity(dial)

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // This sheet only opens fully expanded and skips the collapsed state; unlike
        // ConnectFragment, it keeps its own height and can still be dragged away.
        dialog.setOnShowListener { dia ->
            val bottomSheetDialog = dia as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(welvifen.app.R.id.design_bottom_sheet)!!
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet as FrameLayout)

            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.skipCollapsed = true
        }

        return dialog
    }
}
