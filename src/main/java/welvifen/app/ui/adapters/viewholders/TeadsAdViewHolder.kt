/*
 * Binds a Teads ad row: it sets the placement id from the item, attaches a listener and starts a
 * load with a fixed page URL. The listener shows the ad view when it loads and hides the whole row
 * on error or failure.
 */
package welvifen.app.ui.adapters.viewholders

import android.view.View
import welvifen.app.databinding.ComponentTeadsAdBinding
import welvifen.app.models.content.ContentTeadsRowInfo
import welvifen.app.models.content.PageBuildItem
import welvifen.app.ui.main.watch.WatchFragment
import tv.teads.sdk.android.AdFailedReason
import tv.teads.sdk.android.AdSettings
import tv.teads.sdk.android.TeadsListener

class TeadsAdViewHolder(
    val binding: ComponentTeadsAdBinding,
    private val f: WatchFragment
) : PageBuilderViewHolder(binding) {

    override fun bind(info: PageBuildItem, position: Int) {
        if (info is ContentTeadsRowInfo) {

            // The item's teadsId is converted to an Int for setPid.
            binding.teadsAdView.setPid(info.teadsId.toInt())
            binding.teadsAdView.setListener(object : TeadsListener() {
                override fun onAdLoaded(adRatio: Float) { binding.teadsAdView.visibility = View.VISIBLE }
                // Both error callbacks hide the root, not just the ad view.
                override fun onError(message: String?) { binding.root.visibility = View.GONE }
                override fun onAdFailedToLoad(adFailedReason: AdFailedReason?) { binding.root.visibility = View.GONE }
            })
            // Shows the root again, since an earlier failure on a recycled holder may have hidden
            // it.
            binding.root.visibility = View.VISIBLE
            binding.teadsAdView.visibility = View.VISIBLE
            // A new load starts on every bind.
            binding.teadsAdView.load( AdSettings.Builder().pageUrl("https://station.example/play").build())
        }
    }

}
