/*
 * Shows or hides a Teads ad container according to the SDK's load callbacks.
 */
package welvifen.app.api

import android.view.View
import welvifen.app.databinding.ComponentTeadsAdBinding
import tv.teads.sdk.android.AdFailedReason
import tv.teads.sdk.android.TeadsListener

class TeadsAdListener(private val binding: ComponentTeadsAdBinding) : TeadsListener() {
    override fun onAdLoaded(adRatio: Float) {
        // A root hidden by an earlier error stays hidden, since only the ad view is changed here.
        this.binding.teadsAdView.visibility = View.VISIBLE
    }

    override fun onError(error: String?) {
        this.binding.root.visibility = View.GONE
    }

    override fun onAdFailedToLoad(error: AdFailedReason?) {
        this.binding.root.visibility = View.GONE
    }
}
