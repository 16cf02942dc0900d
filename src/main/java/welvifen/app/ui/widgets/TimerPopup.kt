/*
 * Presents a bottom sheet that starts, shows and cancels the RadioService countdown timer. The
 * hosting MainActivity hands over the RadioService through a callback, and only inside that
 * callback are the buttons wired and the LiveData observed, so the buttons have no listeners until
 * it runs. The timer LiveData switches the sheet between the option list and the countdown
 * display. secondsUntilTimerFinished drives the progress ring and the time text. onCreateDialog
 * makes the sheet open fully expanded.
 */
package welvifen.app.ui.widgets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import welvifen.app.R
import welvifen.app.databinding.TimerPopupBinding
import welvifen.app.ui.Utils
import welvifen.app.ui.main.MainActivity
import welvifen.app.ui.players.RadioService

class TimerPopup : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView; setLayout and the click handlers read it, so nothing may touch it
     * before the layout is inflated.
     */
    private lateinit var binding: TimerPopupBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout using View Binding
        binding = TimerPopupBinding.inflate(inflater, container, false)
        (requireActivity() as MainActivity).getRadioService { it: RadioService ->
            val radioService = it
            // Kept so the Utils.drawable call below can pass this fragment from inside the lambda.
            val popup = this
            val binding = binding
            binding.btn10Min.setOnClickListener { radioService.startCountDownTimer(10L, requireContext()) }
            binding.btn15Min.setOnClickListener { radioService.startCountDownTimer(15L, requireContext()) }
            binding.btn30Min.setOnClickListener { radioService.startCountDownTimer(30L, requireContext()) }
            binding.btn45Min.setOnClickListener { radioService.startCountDownTimer(45L, requireContext()) }
            binding.btn60Min.setOnClickListener { radioService.startCountDownTimer(60L, requireContext()) }
            // -1 means the timer stops after the current show ends
            binding.btnAfterShow.setOnClickListener { radioService.startCountDownTimer(-1L, requireContext()) }

            // Sets the layout from the timer's current value straight away; a null value means no
            // timer is running.
            setLayout(radioService.timer.value != null)
            // Observed with viewLifecycleOwner so updates stop once the fragment's view is
            // destroyed.
            radioService.timer.observe(viewLifecycleOwner, Observer { t ->
                (setLayout(t != null))
            })
            radioService.secondsUntilTimerFinished.observe(viewLifecycleOwner) { timerTime ->
                if (timerTime.startTime > 0) {
                    // The ring's maximum is the starting length, so its fill is the remaining
                    // share, e.g. startTime 600 and 300 seconds left gives a half-filled ring.
                    binding.circularProgressBar.progressMax = timerTime.startTime.toFloat()
                    binding.circularProgressBar.progress = timerTime.secondsUntilFinish.toFloat()
                    binding.tvTimer.text = secondsToString(timerTime.secondsUntilFinish)
                    binding.circularProgressBar.visibility = View.VISIBLE
                } else {
                    // A startTime of zero or less hides the ring and shows the after-show message
                    // instead of a countdown.
                    binding.circularProgressBar.visibility = View.INVISIBLE
                    binding.tvTimer.text = getString(R.string.timer_pauses_after_show)
                }
            }


            // Without the after-show option, the button and its separator are removed and the
            // 60-minute button gets the rounded-top background.
            if (!radioService.canShowAfterShowTimerOption()) {
                binding.btnAfterShow.visibility = View.GONE
                binding.btn60Min.background = Utils.drawable(popup as Fragment, R.drawable.top_corners_rounded_bottoms_not_lightred_background)
                binding.topSeparator.visibility = View.GONE
            }

            binding.timerCancelButton.setOnClickListener {
                radioService.cancelCountDownTimer()
            }
        }

        return binding.root
    }

    private fun setLayout(timerActive: Boolean) {
        if (timerActive) {
            binding.timerSelectOptions.visibility = View.GONE
            binding.timerDisplay.visibility = View.VISIBLE
        } else {
            binding.timerSelectOptions.visibility = View.VISIBLE
            binding.timerDisplay.visibility = View.GONE
        }
    }

    /**
     * Formats as at least two-digit minutes and seconds, e.g. 125 gives "02:05" and 6000 gives
     * "100:00". Null gives an empty string and any negative value gives "00:00".
     */
    private fun secondsToString(seconds: Long?): String {
        if (seconds == null)
            return ""
        if (seconds < 0L)
            return "00:00"
        val mins = (seconds / 60).toString()
        val secs = (seconds % 60).toString()
        val minutes = if (mins.length < 2) "0$mins" else mins
        val sec = if (secs.length < 2) "0$secs" else secs
        return "$minutes:$sec"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The bottom sheet view can only be looked up once the dialog is shown; the !! throws if
        // the design_bottom_sheet view is missing.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(
                R.id.design_bottom_sheet
            )!!
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Together with STATE_EXPANDED, this skips the collapsed state, so dragging the sheet
            // down hides it rather than stopping halfway.
            behavior.skipCollapsed = true
        }
        return dialog
    }

    companion object {
        const val TAG = "TimerPopup"
    }
}
