/*
 * Feed item for an ad placement that loads a banner and shows it inside a bound layout. The caller
 * sets binding, then calls loadAd with a channel. Each call creates a new banner view and requests
 * an ad for this placement and that channel. When the ad loads, the view is added under binding's
 * adRoot. Empty and failed results are only printed.
 */
package welvifen.app.models.content

import android.content.Context

import ch.valneza.ringieradsdk.external.ads.banner.RingierAdBanner
import ch.valneza.ringieradsdk.external.ads.banner.RingierAdBannerView
import ch.valneza.ringieradsdk.external.error.RingierAdError

import welvifen.app.databinding.ContentRingierAdViewBinding

data class ContentRingierAdViewInfo(
    val placement: String,
    var visible: Boolean = false
) : ContentFeedItem() {
    /**
     * Stays null until a caller assigns it. If it is still null when the ad loads, the banner is
     * never added to any layout.
     */
    var binding: ContentRingierAdViewBinding? = null
    override val type: ContentFeedItemType = ContentFeedItemType.RINGIER_AD

    // Loads a banner and adds it to the bound ad root once it has loaded
    fun loadAd(context: Context, channel: String) {
        val view = RingierAdBannerView(context)
        view.let {
            it.loadAd(
                placement,
                channel
            )
            it.adBannerLoadListener = (object : RingierAdBanner.AdLoadListener {
                override fun adEmpty(
                    error: RingierAdError,
                    willWaterfall: Boolean,
                    willRefresh: Boolean
                ) {
                    println(error)
                }

                override fun adFailed(
                    error: RingierAdError,
                    willWaterfall: Boolean,
                    willRefresh: Boolean
                ) {
                    println(error)
                }

                override fun adLoaded(ringierAdBannerView: RingierAdBannerView) {
                    binding?.adRoot?.addView(ringierAdBannerView)
                }
            })
        }
    }

}
