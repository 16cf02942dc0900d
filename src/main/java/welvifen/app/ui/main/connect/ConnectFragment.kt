/*
 * Builds a full-height bottom sheet that cannot be dragged, listing five stations as tappable rows
 * above a strip of social icons. onCreateView inflates the layout and adds one row per entry of a
 * hardcoded ConnectInformation array; each row opens ConnectInformationFragment for its entry. The
 * icons open a link in an external app, except Facebook, which hands the whole array to
 * FacebookPopup. onCreateDialog registers a show listener that resizes and locks the sheet once
 * the dialog's views exist.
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
import welvifen.app.databinding.ConnectFragmentBinding
import welvifen.app.databinding.ListItemButtonDarkBinding
import welvifen.app.models.ConnectInformation
import welvifen.app.ui.Utils

class ConnectFragment : BottomSheetDialogFragment() {
    companion object {
        const val TAG = "ConnectFragment"
    }

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ConnectFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ConnectFragmentBinding.inflate(inflater, container, false)

        binding.fabConnectBack.root.setOnClickListener {
            dismiss()
        }

        //Station Info
        val informations: Array<ConnectInformation> = arrayOf(
            ConnectInformation(
                "Station Eins",
                "https://cdn.station.example/broadcast/covers/channels/app_logo_one.png",
                "+41 00 000 00 01",
                "0800 000 001",
                "+41 00 000 10 01",
                "https://www.facebook.com/ExampleStationOne/",
            ),
            ConnectInformation(
                "Station Zwei",
                "https://cdn.station.example/broadcast/covers/channels/app_logo_two.png",
                "+41 00 000 00 02",
                "0800 000 002",
                "+41 00 000 10 02",
                "https://www.facebook.com/ExampleStationTwo/",
            ),
            ConnectInformation(
                "Station Drei",
                "https://cdn.station.example/broadcast/covers/channels/app_logo_three.png",
                "+41 00 000 00 03",
                "0800 000 003",
                "+41 00 000 10 03",
                "https://www.facebook.com/ExampleStationThree/",
            ),
            ConnectInformation(
                "Station Vier",
                "https://cdn.station.example/broadcast/covers/channels/app_logo_four.png",
                "+41 00 000 00 04",
                "0800 000 004",
                "+41 00 000 10 04",
                "https://www.facebook.com/ExampleStationFour",
            ),
            ConnectInformation(
                "Station Fünf",
                "https://cdn.station.example/broadcast/covers/channels/app_logo_five.png",
                "+41 00 000 00 05",
                "0800 000 005",
                "+41 00 000 10 05",
                "https://www.facebook.com/ExampleStationFive/",
            ),
        )

        // Rows appear in array order, because each inflate call below attaches its row to the end
        // of the list.
        for (info in informations) {
            // Passing true for attachToParent adds the row to stationInformationList at once, so
            // the binding needs no further adding.
            val button = ListItemButtonDarkBinding.inflate(layoutInflater, binding.stationInformationList, true)
            button.listItemButtonDarkTitle.text = info.name
            button.listItemButtonDarkImage.setImageURI(info.imageUrl)

            button.listItemDarkButton.setOnClickListener {
                // A new sheet is made on every tap, carrying only this entry. It is shown on the
                // activity's fragment manager, so it is not a child of this sheet.
                ConnectInformationFragment(info).show(requireActivity().supportFragmentManager, "ConnectInformationFragment")
            }
        }

        // The five social items share one layout, so each icon drawable is set here in code.
        binding.socialLinkedIn.socialIconImage.setImageDrawable(Utils.drawable(this, R.drawable.ic_linkedin))
        binding.socialFacebook.socialIconImage.setImageDrawable(Utils.drawable(this, R.drawable.ic_facebook))
        binding.socialInsta.socialIconImage.setImageDrawable(Utils.drawable(this, R.drawable.ic_instagram))
        binding.socialTiktok.socialIconImage.setImageDrawable(Utils.drawable(this, R.drawable.ic_tiktok))
        binding.socialYoutube.socialIconImage.setImageDrawable(Utils.drawable(this, R.drawable.ic_youtube))

        binding.socialInsta.root.setOnClickListener {
            openUrl("https://www.instagram.com/example_station/")
        }
        binding.socialTiktok.root.setOnClickListener {
            openUrl("https://www.tiktok.com/@example_station?")
        }
        binding.socialYoutube.root.setOnClickListener {
            openUrl("https://www.youtube.com/c/ExampleStation")
        }
        binding.socialLinkedIn.root.setOnClickListener {
            openUrl("https://ch.linkedin.com/company/example-station")
        }
        binding.socialFacebook.root.setOnClickListener {
            // Facebook gets all entries rather than one URL, so the choice of station page happens
            // in FacebookPopup.
            FacebookPopup(informations).show(requireActivity().supportFragmentManager, "FacebookPopup")
        }

        return binding.root
    }

    private fun openUrl(url: String) {
        // ACTION_VIEW with an https Uri lets the system choose the app; startActivity throws
        // ActivityNotFoundException if no app can handle it.
        val browse = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(browse)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet view only exists once the dialog is shown, so the sizing runs in the show
        // listener, not here.
        dialog.setOnShowListener { dia ->
            val bottomSheetDialog = dia as BottomSheetDialog
            // design_bottom_sheet is the Material library's container id; the !! throws if the
            // dialog has no such view.
            val bottomSheet = bottomSheetDialog.findViewById<View>(welvifen.app.R.id.design_bottom_sheet)!!
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet as FrameLayout)

            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Assigning the same params object back calls requestLayout, so the new MATCH_PARENT
            // height takes effect.
            bottomSheet.layoutParams = bottomSheet.layoutParams
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            // With skipCollapsed set, closing the sheet goes straight to hidden and never stops at
            // the peek height.
            bottomSheetBehavior.skipCollapsed = true
            bottomSheetBehavior.isDraggable = false
        }

        return dialog
    }
}
