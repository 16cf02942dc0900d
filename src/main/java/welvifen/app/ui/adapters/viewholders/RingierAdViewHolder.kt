package welvifen.app.ui.adapters.viewholders

import android.widget.LinearLayout
import ch.valneza.ringieradsdk.external.ads.banner.RingierAdBanner
import ch.valneza.ringieradsdk.external.ads.banner.RingierAdBannerView
import ch.valneza.ringieradsdk.external.error.RingierAdError
import welvifen.app.databinding.ContentRingierAdViewBinding
import welvifen.app.models.content.ContentRingierAdRowInfo
import welvifen.app.models.content.PageBuildItem
import welvifen.app.ui.main.watch.WatchFragment

/**
 * Banner views are cached per adapter position in the fragment, so scrolling back shows the loaded
 * ad instead of requesting a new one.
 */
class RingierAdViewHolder (val binding: ContentRingierAdViewBinding,private val f: WatchFragment) :
    PageBuilderViewHolder(binding) {
    override fun bind(info: PageBuildItem, position: Int) {
        if (info is ContentRingierAdRowInfo) {
            // Clears whatever a recycled holder showed before, so an old banner never stays next
            // to the new one.
            binding.adRoot.removeAllViews()
            val existingView = f.getAdForPosition(position)

            if(existingView != null){
                // A view can have only one parent, so the cached banner is first taken out of the
                // row that held it before; any failure here, such as a missing or non-LinearLayout
                // parent, is ignored.
                try {
                    (existingView.parent as LinearLayout).removeAllViews()
                }catch (e: Exception){ }
                binding.adRoot.addView(existingView)
            }
            else{
                val ringierAdBanner = RingierAdBannerView(f.requireContext())
                ringierAdBanner.loadAd(info.placement, info.channel)

                // The banner is added and cached only after it loads; on failure or an empty
                // result the slot stays blank and nothing is cached, so the next bind asks again.
                ringierAdBanner.adBannerLoadListener = (object : RingierAdBanner.AdLoadListener {
                    override fun adLoaded(ringierAdBannerView: RingierAdBannerView) {
                        binding.adRoot.removeAllViews()
                        binding.adRoot.addView(ringierAdBannerView)
                        f.setAdForPosition(position, ringierAdBannerView)
                    }

                    override fun adFailed(
                        error: RingierAdError,
                        willWaterfall: Boolean,
                        willRefresh: Boolean
                    ) { }

                    override fun adEmpty(
                        error: RingierAdError,
                        willWaterfall: Boolean,
                        willRefresh: Boolean
                    ) { }
                })
            }

        }
    }

}
