/*
 * Adds a help icon to a banner view, but only in debug mode. Tapping the icon serializes the
 * banner's debug info to JSON with Gson and shows it in a bottom sheet. attachDebugInfoButton
 * decides whether to add the icon, and getDebugInfoButton builds the icon and its click handler.
 */
package ch.valneza.ringieradsdk.internal.utils.debug

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import ch.valneza.ringieradsdk.R
import ch.valneza.ringieradsdk.RingierAd
import ch.valneza.ringieradsdk.external.ads.banner.RingierAdBannerView
import ch.valneza.ringieradsdk.external.models.RingierAdBannerDebugInfo
import ch.valneza.ringieradsdk.internal.di.RingierAdServiceLocator
import ch.valneza.ringieradsdk.internal.extensions.dpsToFloatPixels
import ch.valneza.ringieradsdk.internal.extensions.dpsToIntPixels
import ch.valneza.ringieradsdk.internal.ui.DebugInfoBottomSheetFragmentContainer

internal class RingierAdDebugManagerImpl : RingierAdDebugManager {
    /**
     * The icon sits at the end edge, vertically centred, with a 12dp end margin and 1dp elevation.
     * These FrameLayout params assume the banner lays out its children as a FrameLayout.
     */
    private fun getDebugInfoButton(
        context: Context,
        ringierAdBannerDebugInfo: RingierAdBannerDebugInfo
    ): ImageView {
        return ImageView(context).apply {
            setImageResource(R.drawable.ringier_ad_sdk_ic_baseline_help_24)
            val imageViewParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                marginEnd = context.dpsToIntPixels(dpsValue = 12f)
            }
            elevation = context.dpsToFloatPixels(dpsValue = 1f)
            layoutParams = imageViewParams

            // The debug info is serialized when the icon is tapped, not when it is attached. The
            // context must be a FragmentActivity, or the cast throws.
            setOnClickListener {
                DebugInfoBottomSheetFragmentContainer.newInstance(
                    ringierAdDebugInfoScreen = RingierAdServiceLocator.provideGson()
                        .toJson(ringierAdBannerDebugInfo)
                )
                    .show(
                        (context as FragmentActivity).supportFragmentManager,
                        null
                    )
            }
        }
    }

    override fun attachDebugInfoButton(
        adBannerView: RingierAdBannerView,
        ringierAdBannerDebugInfo: RingierAdBannerDebugInfo
    ) {
        // Outside debug mode the banner is left untouched.
        if (RingierAd.isDebugMode().not()) return

        adBannerView.apply {
            // No check for an existing icon is made, so calling this twice on one banner adds two
            // icons.
            addView(getDebugInfoButton(context, ringierAdBannerDebugInfo))
        }
    }
}
