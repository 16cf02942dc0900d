package welvifen.app.ui.main.connect

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import welvifen.app.R
import welvifen.app.databinding.FeedbackPopupBinding
import welvifen.app.models.ConnectInformation

/**
 * Feedback form for one station: email, subject and message. Both text fields must be filled before
 * anything is sent; the view model sends it and closes the sheet on success.
 */
class FeedbackPopup() : BottomSheetDialogFragment() {
    constructor(info: ConnectInformation) : this() {
        arguments = Bundle().apply { putSerializable("info", info) }
    }

    // Kept in the arguments, so a sheet that the system restores sends for the same station.
    private val info: ConnectInformation get() = requireArguments().getSerializable("info") as ConnectInformation

    private lateinit var binding: FeedbackPopupBinding
    private val viewModel: FeedbackViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FeedbackPopupBinding.inflate(inflater, container, false)

        binding.sectionSpinner.adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            resources.getStringArray(R.array.feedback_subjects)
        )

        binding.feedbackButton.setOnClickListener { send() }

        return binding.root
    }

    private fun send() {
        val email = binding.editTextTextEmailAddress.text.toString().trim()
        val message = binding.editTextTextMultiLine.text.toString().trim()
        // An empty field is marked and nothing is sent.
        if (email.isEmpty()) {
            binding.editTextTextEmailAddress.error = getString(R.string.feedback_field_empty)
            return
        }
        if (message.isEmpty()) {
            binding.editTextTextMultiLine.error = getString(R.string.feedback_field_empty)
            return
        }
        // The subject names the station the feedback was opened for.
        val subject = "${info.name} - ${binding.sectionSpinner.selectedItem}"
        viewModel.sendFeedback(this, Feedback(email, message, subject))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            val bottomSheet = (it as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }
        return dialog
    }
}
