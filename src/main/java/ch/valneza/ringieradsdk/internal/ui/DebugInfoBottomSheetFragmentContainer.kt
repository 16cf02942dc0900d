/*
 * Shows debug information in a frameless bottom sheet made of a toolbar and a child fragment
 * container. The toolbar has a title, a back button and a close button. The screen string given to
 * newInstance goes through the fragment arguments into the first child, a
 * DebugInfoBottomSheetFragment. That child's callback swaps in a ConsentDecoderFragment on the
 * back stack and switches the toolbar to its consent state. The back button pops the stack and
 * switches the toolbar back.
 */
package ch.valneza.ringieradsdk.internal.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.TextView

import ch.valneza.ringieradsdk.R
import ch.valneza.ringieradsdk.internal.extensions.dpsToIntPixels
import ch.valneza.ringieradsdk.internal.extensions.beVisibleIf

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

internal class DebugInfoBottomSheetFragmentContainer
: BottomSheetDialogFragment() {

  // Toolbar views stay null until initToolbar binds them, and until then the safe calls in
  // changeToolbar skip them.
  private var title: TextView? = null
  private var backButton: ImageView? = null
  private var closeButton: ImageView? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setStyle(
        STYLE_NO_FRAME,
        R.style.ringier_ad_sdk_bottom_sheet_dialog_theme)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View = inflater.inflate(
      R.layout.ringier_ad_sdk_fragment_bottom_sheet_container_debug,
      container,
      false)

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    // This is null when the fragment was built without newInstance or with a null screen, and it
    // is passed on unchanged either way.
    val screen = arguments?.getString(KEY_DEBUG_INFO_SCREEN)

    val debugInfoBottomSheetFragment =
      DebugInfoBottomSheetFragment.newInstance(screen)

    // Runs later, when the child asks for the consent decoder, so view.measuredHeight is read at
    // that moment. Adding the transaction to the back stack lets the back button return to the
    // debug list.
    debugInfoBottomSheetFragment.navigateToConsentDecoderFragmentCallback = {
      childFragmentManager.beginTransaction()
          .setCustomAnimations(
              R.anim.ringier_ad_sdk_slide_in_anim,
              R.anim.ringier_ad_sdk_slide_out_anim,
              R.anim.ringier_ad_sdk_slide_in_anim,
              R.anim.ringier_ad_sdk_slide_out_anim)
          .replace(
              R.id.rasfbscdFragmentContainer,
              ConsentDecoderFragment.newInstance(view.measuredHeight))
          .addToBackStack(null)
          .commit()

      changeToolbar(isConsent = true)
    }

    // Must run before any changeToolbar call so that the toolbar views are bound.
    initToolbar()

    // commitNow attaches the first child at once and without a back stack entry, so popping from
    // the consent screen lands on this child.
    childFragmentManager.beginTransaction()
        .replace(
            R.id.rasfbscdFragmentContainer,
            debugInfoBottomSheetFragment)
        .commitNow()
  }

  private fun initToolbar() {
    closeButton = view?.findViewById(R.id.fbsdImageViewClose)

    title = view?.findViewById(R.id.fbsdTextViewTitle)

    backButton = view?.findViewById(R.id.fbsdImageViewBack)

    closeButton?.setOnClickListener { dismiss() }

    backButton?.setOnClickListener {
      childFragmentManager.popBackStack()

      changeToolbar(isConsent = false)
    }
  }

  // With isConsent true, the back button shows and the title's left margin becomes 58 dp; with
  // false, the margin is 18 dp.
  private fun changeToolbar(isConsent: Boolean) {
    backButton?.beVisibleIf(isConsent)

    title?.text =
      if (isConsent) {
        "Consent decoder screen"
      }
      else {
        "Debug info screen"
      }

    (title?.layoutParams as? MarginLayoutParams)?.leftMargin =
      if (isConsent) {
        context?.dpsToIntPixels(58f)
      }
      else {
        context?.dpsToIntPixels(18f)
      }!!
  }

  companion object {

    private const val KEY_DEBUG_INFO_SCREEN = "KEY_DEBUG_INFO_SCREEN"

    @JvmStatic
    fun newInstance(
        ringierAdDebugInfoScreen: String?
    ): DebugInfoBottomSheetFragmentContainer {

      val debugInfoBottomSheetFragmentContainer =
        DebugInfoBottomSheetFragmentContainer()

      val args = Bundle().apply {
        putString(KEY_DEBUG_INFO_SCREEN, ringierAdDebugInfoScreen)
      }

      debugInfoBottomSheetFragmentContainer.arguments = args

      return debugInfoBottomSheetFragmentContainer
    }
  }
}
