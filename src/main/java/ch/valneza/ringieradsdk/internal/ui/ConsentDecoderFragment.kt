/*
 * Shows a bottom sheet that asks the consent decoder for the decoded consent string and prints it
 * as indented JSON. newInstance stores a starting height in the arguments. onViewCreated applies
 * that height to the sheet's root view and then starts the decode. The callback hides the progress
 * bar and shows the text, growing the sheet to full parent height only when the result is
 * non-empty. On failure it prints the error instead and keeps the starting height.
 */
package ch.valneza.ringieradsdk.internal.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import ch.valneza.ringieradsdk.R
import ch.valneza.ringieradsdk.internal.di.RingierAdServiceLocator
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.json.JSONObject

class ConsentDecoderFragment : BottomSheetDialogFragment() {

    companion object {
        private const val KEY_DEBUG_SCREEN_HEIGHT = "KEY_DEBUG_SCREEN_HEIGHT"
        @JvmStatic
        fun newInstance(height: Int): ConsentDecoderFragment {
            val fragment = ConsentDecoderFragment()
            val args = Bundle()
            args.putInt(KEY_DEBUG_SCREEN_HEIGHT, height)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ringier_ad_sdk_fragment_consent_decoder, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val textView = view.findViewById<TextView>(R.id.fcdDecoderText)
        val progressBar = view.findViewById<ProgressBar>(R.id.fcdProgressDecoder)

        // Without arguments the height falls back to -1, which equals
        // ViewGroup.LayoutParams.MATCH_PARENT. With arguments but no stored key, getInt yields 0.
        val debugScreenHeightToResetTo = arguments?.getInt(KEY_DEBUG_SCREEN_HEIGHT) ?: -1
        setBottomSheetDialogHeight(debugScreenHeightToResetTo)

        // A null or empty result counts as failure, and the text then shows the error passed
        // alongside it.
        RingierAdServiceLocator.provideConsentDecoder().decodeConsentString { result, error ->

            textView?.text = if (result == null || result.isEmpty()) {
                "Failed to load data:\n" + error
            } else {
                // JSONObject throws if the result is not a JSON object; toString(4) indents each
                // nesting level by four spaces.
                JSONObject(
                    result
                ).toString(4)
            }

            progressBar?.visibility = View.GONE
            textView?.visibility = View.VISIBLE

            // Only a successful decode expands the sheet, so an error message stays at the height
            // passed to newInstance.
            if (result != null && result.isNotEmpty()) {
                setBottomSheetDialogHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }


    internal fun setBottomSheetDialogHeight(bottomSheetBehaviourHeight: Int) {
        // Returns when the fragment has no view yet or has lost it, since there are then no layout
        // params to change.
        view ?: return

        if (bottomSheetBehaviourHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
            view?.layoutParams?.apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        } else {
            view?.layoutParams?.apply {
                height = bottomSheetBehaviourHeight
            }
        }
    }
}
