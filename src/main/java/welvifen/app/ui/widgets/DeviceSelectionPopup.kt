/*
 * A bottom sheet that lets the user choose an output device for a player. Taps on the cast icon or
 * title forward to the player's media route button, and taps on the Bluetooth icon or title ask
 * the player to open Bluetooth settings. Each of these taps is logged through AnalyticsHelper, and
 * two links toggle the description under each option. The player arrives through the secondary
 * constructor and is saved into the parent fragment manager's state, so after recreation onCreate
 * restores it before onCreateView's listeners use it. onCreateDialog opens the sheet fully
 * expanded.
 */
package welvifen.app.ui.widgets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import welvifen.app.AnalyticsHelper
import welvifen.app.BuildConfig
import welvifen.app.R
import welvifen.app.databinding.DeviceSelectionPopupBinding
import welvifen.app.ui.players.BaseEnergyPlayer

/**
 * The empty primary constructor is the one the fragment framework calls on recreation, and the
 * player then comes only from onCreate.
 */
class DeviceSelectionPopup() :
    BottomSheetDialogFragment() {
    constructor(f: BaseEnergyPlayer) : this() {
        this.f = f
    }

    /**
     * Reading this before the secondary constructor or the restore in onCreate has set it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var f: BaseEnergyPlayer
    private lateinit var binding: DeviceSelectionPopupBinding

    /**
     * These toggle flags are not saved in the instance state, so after recreation both start false
     * again.
     */
    private var bluetoothDescriptionVisisble: Boolean = false
    private var chromecastDescriptionVisible: Boolean = false

    // A popup that the system restores finds its player again through the fragment manager.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let { f = parentFragmentManager.getFragment(it, "player") as BaseEnergyPlayer }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // putFragment needs f to be added to this same fragment manager, and the key must match
        // the one onCreate reads.
        parentFragmentManager.putFragment(outState, "player", f)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DeviceSelectionPopupBinding.inflate(inflater, container, false)

        binding.apply {
            // In this build flavor, one section of the layout is removed from view entirely.
            if (BuildConfig.FLAVOR == "huawei") {
                constraintLayout2.visibility = View.GONE
            }

            bluetoothLink.setOnClickListener {
                // Each tap flips the flag and maps it through boolToVisibility, so false becomes
                // GONE and the text takes no space.
                bluetoothDescriptionVisisble = !bluetoothDescriptionVisisble
                bluetoothDescription.visibility = boolToVisibility(bluetoothDescriptionVisisble)
            }
            chromecastLink.setOnClickListener {
                chromecastDescriptionVisible = !chromecastDescriptionVisible
                chromecastDescription.visibility = boolToVisibility(chromecastDescriptionVisible)
            }
            chromecastIcon.setOnClickListener {
                // Clicking the player's media route button from code opens the same route chooser
                // that a direct tap would open.
                f.mediaRouteButton.performClick()
                logChromecast()
            }
            chromecastTitle.setOnClickListener {
                f.mediaRouteButton.performClick()
                logChromecast()
            }

            bluetoothIcon.setOnClickListener {
                f.showBluetoothSettings()
                logBluetooth()
            }
            bluetoothTitle.setOnClickListener {
                f.showBluetoothSettings()
                logBluetooth()
            }
        }

        return binding.root
    }

    private fun logBluetooth() {
        AnalyticsHelper.logSelectedItem(requireContext(), getString(R.string.firebase_item_list_name_bluetooth))
    }

    private fun logChromecast() {
        AnalyticsHelper.logSelectedItem(requireContext(), getString(R.string.firebase_item_list_name_chromecast))
    }

    private fun boolToVisibility(value: Boolean): Int {
        return if (value)
            View.VISIBLE
        else
            View.GONE
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            // design_bottom_sheet is the container the material BottomSheetDialog puts its content
            // in, and the !! relies on it existing once the dialog is shown.
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // With skipCollapsed set, dragging the sheet down hides it instead of stopping at the
            // collapsed height.
            behavior.skipCollapsed = true
        }
        return dialog
    }

    companion object {
        const val TAG = "DeviceSelectionPopup"
    }
}
