/*
 * Hosts a banner view inside a RecyclerView row. It starts the banner's load from the row model's
 * placement and channel id. It relays the banner's loaded, failed and empty results to a listener
 * that the owner sets on the holder.
 */
package ch.valneza.ringieradsdk.external.viewholder

import androidx.recyclerview.widget.RecyclerView
import ch.valneza.ringieradsdk.databinding.RingierAdSdkItemRingieradBannerBinding
import ch.valneza.ringieradsdk.external.ads.banner.RingierAdBanner
import ch.valneza.ringieradsdk.external.ads.banner.RingierAdBannerView
import ch.valneza.ringieradsdk.external.error.RingierAdError
import ch.valneza.ringieradsdk.external.models.RingierAdItemModel

/**
 * RingierAdViewHolder contains view with Ringier Ad Banner logic
 */
class RingierAdViewHolder(private val binding: RingierAdSdkItemRingieradBannerBinding) : RecyclerView.ViewHolder(binding.root) {

  /**
   * Read when each event arrives, so it may be assigned before or after bindView.
   */
  var adBannerLoadListener: RingierAdBanner.AdLoadListener? = null

  fun bindView(ringierAdItemModel: RingierAdItemModel) {
    // A rebound or recycled holder skips loadAd once this banner has begun loading, so binding
    // twice does not request a second ad.
    if (!binding.rrBannerAdView.isLoadingTriggered) {
      binding.rrBannerAdView.loadAd(ringierAdItemModel.placement, ringierAdItemModel.channelId)
    }

    // Replaces the banner's listener on each bind; the relay passes the error and the waterfall
    // and refresh flags through unchanged.
    setupAdsLoadListeners()
  }

  private fun setupAdsLoadListeners() {
    binding.rrBannerAdView.adBannerLoadListener = object : RingierAdBanner.AdLoadListener {
      override fun adLoaded(ringierAdBannerView: RingierAdBannerView) {
        adBannerLoadListener?.adLoaded(ringierAdBannerView)
      }

      override fun adFailed(error: RingierAdError, willWaterfall: Boolean, willRefresh: Boolean) {
        adBannerLoadListener?.adFailed(error, willWaterfall, willRefresh)
      }

      override fun adEmpty(error: RingierAdError, willWaterfall: Boolean, willRefresh: Boolean) {
        adBannerLoadListener?.adEmpty(error, willWaterfall, willRefresh)
      }
    }
  }
}
