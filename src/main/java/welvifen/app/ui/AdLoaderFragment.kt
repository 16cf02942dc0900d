/*
 * Turns a callback-driven banner ad load into one suspending call that returns the loaded banner
 * view, or null when the ad is empty or fails.
 */
package welvifen.app.ui

import android.content.Context

import androidx.fragment.app.Fragment

import ch.valneza.ringieradsdk.external.ads.banner.RingierAdBanner
import ch.valneza.ringieradsdk.external.ads.banner.RingierAdBannerView
import ch.valneza.ringieradsdk.external.error.RingierAdError

import kotlinx.coroutines.suspendCancellableCoroutine

open class AdLoaderFragment : Fragment() {
    /**
     * Suspends until the first listener callback arrives; the isActive checks stop a later
     * callback or a cancelled coroutine from resuming a second time.
     */
    suspend fun loadBanner(context: Context, placement: String, channel: String): RingierAdBannerView? =
        suspendCancellableCoroutine { continuation ->
            val bannerView = RingierAdBannerView(context)
            bannerView.loadAd(placement, channel)
            bannerView.adBannerLoadListener = object : RingierAdBanner.AdLoadListener {
                // The waterfall and refresh flags are ignored, so an empty ad ends the wait with
                // null just as a failure does.
                override fun adEmpty(error: RingierAdError, willWaterfall: Boolean, willRefresh: Boolean) {
                    println(error)
                    if (continuation.isActive) continuation.resume(null, {})
                }

                override fun adFailed(error: RingierAdError, willWaterfall: Boolean, willRefresh: Boolean) {
                    println(error)
                    if (continuation.isActive) continuation.resume(null, {})
                }

                override fun adLoaded(ringierAdBannerView: RingierAdBannerView) {
                    println("SUCCESS")
                    if (continuation.isActive) continuation.resume(ringierAdBannerView, {})
                }
            }
        }
}
