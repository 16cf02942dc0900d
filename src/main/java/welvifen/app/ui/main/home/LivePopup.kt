/*
 * Shows a bottom sheet with a moderator's name and picture and two buttons built from one shared
 * button layout: the first opens the channel player for the station, the second opens the
 * moderator's profile. The moderator and station are stored as Serializable values in the
 * arguments bundle, so a restored sheet rebuilds both buttons. The fragment reference is only a
 * plain field, so after a restore it falls back to the sheet itself. The dialog always opens fully
 * expanded.
 */
package welvifen.app.ui.main.home

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import welvifen.app.R
import welvifen.app.databinding.LivePopupBinding
import welvifen.app.databinding.PopupButtonBinding
import welvifen.app.models.Moderator
import welvifen.app.models.Station
import welvifen.app.ui.Utils
import welvifen.app.ui.main.MainActivity
import welvifen.app.ui.main.SharedViewModel
import welvifen.app.ui.main.profile.ProfileFragment
import welvifen.app.ui.players.BaseEnergyPlayer
import welvifen.app.ui.players.ChannelPlayer

/**
 * The moderator and station fill both buttons. fragment is the fragment that profile navigation
 * runs from, because this sheet closes right after; a sheet that the system restores runs it from
 * itself, in the same activity.
 */
class LivePopup() : BottomSheetDialogFragment() {
    /**
     * Only the two models go into the bundle, and the fragment is held in memory alone. A sheet
     * made with the no-argument constructor has no arguments, so reading moderator or station
     * would throw.
     */
    constructor(moderator: Moderator, station: Station, fragment: Fragment) : this() {
        arguments = Bundle().apply {
            putSerializable("moderator", moderator)
            putSerializable("station", station)
        }
        this.fragment = fragment
    }

    /**
     * Each read unpacks the bundle again and casts the value; nothing is cached.
     */
    private val moderator: Moderator get() = requireArguments().getSerializable("moderator") as Moderator
    private val station: Station get() = requireArguments().getSerializable("station") as Station
    private var fragment: Fragment = this

    private lateinit var binding: LivePopupBinding
    private val sharedViewModel: SharedViewModel by activityViewModels()

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ): View {

        binding = LivePopupBinding.inflate(inflater, container, false)

        binding.livePopupName.text = moderator.name
        binding.livePopupModeratorImage.setImageURI(moderator.image_url)

        // With attachToRoot true, each inflated button is appended straight into the wrapper, so
        // the order of inflation is the order on screen.
        val itemBinding = PopupButtonBinding.inflate(layoutInflater, binding.livePopupButtonWrapper, true)
        itemBinding.popupIcon.setImageURI(station.imageURL)
        itemBinding.popupButton.text = "${moderator.name} auf ${station.name} hören"
        itemBinding.root.setOnClickListener {
            // The player takes a position in sharedViewModel.stations, not an id, so this scans
            // for the matching id; if the station sits third in the list, i is 2. If no entry
            // matches, the click does nothing and the sheet stays open.
            for (i in sharedViewModel.stations.indices) {
                if (sharedViewModel.stations[i].id == station.id) {
                    // Pops the top entry of the parent fragment manager's back stack before the
                    // player is shown, then the sheet closes itself.
                    parentFragmentManager.popBackStack()

                    val player = ChannelPlayer.newInstance(i, true)
                    (requireActivity() as MainActivity).showPlayer(player as BaseEnergyPlayer, "ChannelPlayer")
                    dismiss()

                    break
                }
            }
        }

        val itemBinding2 = PopupButtonBinding.inflate(layoutInflater, binding.livePopupButtonWrapper, true)
        itemBinding2.popupIcon.setImageURI(moderator.image_url)
        itemBinding2.popupButton.text = "Profilseite von ${moderator.name} besuchen"
        itemBinding2.root.setOnClickListener {
            // The profile is opened by moderator id alone, and navigation runs from the stored
            // fragment rather than from this sheet.
            Utils.navigateToOnTop(fragment, ProfileFragment.newInstance(moderator.id));
            dismiss()
        }

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Open the sheet fully expanded and skip the collapsed state
        dialog.setOnShowListener {
            val bottomSheet = (it as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(bottomSheet)

            // Because skipCollapsed is set, dragging the sheet down hides it instead of stopping
            // at a collapsed height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }

        return dialog
    }

    companion object {
        const val TAG = "LivePopup"
    }
}
