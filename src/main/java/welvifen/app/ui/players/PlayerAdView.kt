/*
 * Holds a banner given through setAd before the dialog shows and moves it into adContainer when
 * the view is created. The cancel button dismisses the dialog. On view destruction the banner is
 * detached again, so the same banner view can later be placed elsewhere.
 */
package welvifen.app.ui.players

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import ch.valneza.ringieradsdk.external.ads.banner.RingierAdBannerView
import welvifen.app.databinding.PlayerAdViewBinding

/**
 * The player's interstitial: a dialog that shows one loaded banner until the user closes it.
 */
class PlayerAdView : DialogFragment() {
    private var _binding: PlayerAdViewBinding? = null
    private val binding get() = _binding!!
    private var ad: RingierAdBannerView? = null

    fun setAd(ad: RingierAdBannerView) {
        this.ad = ad
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PlayerAdViewBinding.inflate(inflater, container, false)
        ad?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            binding.adContainer.addView(it)
        }
        binding.cancelButton.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must come before _binding is cleared, since the binding getter throws once it is null.
        binding.adContainer.removeAllViews()
        _binding = null
    }
}
