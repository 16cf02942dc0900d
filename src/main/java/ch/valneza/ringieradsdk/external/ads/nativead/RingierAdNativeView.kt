/*
 * Container view that binds an AppNexus native ad into child views looked up by the `inax` ids,
 * and registers itself with `NativeAdSDK` for tracking. Call `setupXandrNative` only after those
 * children are in the layout, because the lookups happen during that call. Then call
 * `registerTracking`, and call `unregisterTracking` with this same instance when the ad is done.
 * The public views are never read or written by the code here.
 */
package ch.valneza.ringieradsdk.external.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import ch.valneza.ringieradsdk.R
import ch.valneza.ringieradsdk.internal.extensions.beInvisibleIf
import ch.valneza.ringieradsdk.internal.extensions.beVisible
import com.appnexus.opensdk.NativeAdEventListener
import com.appnexus.opensdk.NativeAdResponse
import com.appnexus.opensdk.NativeAdSDK
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.MediaView

class RingierAdNativeView : FrameLayout {
    /**
     * Filled only by the lookups in `setupXandrNative`. If an id is not found, the field stays
     * null and that element is skipped.
     */
    private var icon: ImageView? = null
    private var title: TextView? = null
    private var image: ImageView? = null
    private var description: TextView? = null
    private var sponsoredBy: TextView? = null
    private var callToAction: TextView? = null

    /**
     * These match the fields of a Google `NativeAd`. Callers assign them, since nothing in this
     * class uses them.
     */
    var starRating: RatingBar? = null
    var advertiser: TextView? = null
    var body: TextView? = null
    var headline: TextView? = null
    var mediaView: MediaView? = null
    var price: TextView? = null
    var store: TextView? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    )

    /**
     * Each element gets its content and is then hidden through `beInvisibleIf` when its value is
     * null or empty. A null response therefore hides every text element.
     */
    fun setupXandrNative(nativeAdResponse: NativeAdResponse?) {
        icon = findViewById(R.id.inaxIcon)
        title = findViewById(R.id.inaxTitle)
        image = findViewById(R.id.inaxImage)
        description = findViewById(R.id.inaxDescription)
        callToAction = findViewById(R.id.inaxCallToAction)
        sponsoredBy = findViewById(R.id.inaxSponsoredBy)

        // A loaded bitmap wins. Otherwise the icon comes from `iconUrl`, and with no URL the view
        // is hidden.
        icon?.let {
            if (nativeAdResponse?.icon != null) {
                it.setImageBitmap(nativeAdResponse.icon)
                it.beVisible()
            } else {
                // `Glide.with(this)` binds the request to this view.
                Glide.with(this).load(nativeAdResponse?.iconUrl).into(it)
                it.beInvisibleIf(nativeAdResponse?.iconUrl.isNullOrEmpty())
            }
        }

        title?.let {
            it.text = nativeAdResponse?.title
            it.beInvisibleIf(nativeAdResponse?.title.isNullOrEmpty())
        }

        image?.let {
            if (nativeAdResponse?.image != null) {
                it.setImageBitmap(nativeAdResponse.image)
                it.beInvisibleIf(nativeAdResponse.image == null)
            } else {
                // This is the same fallback as for the icon: with neither a bitmap nor a URL, the
                // image is hidden.
                Glide.with(this).load(nativeAdResponse?.imageUrl).into(it)
                it.beInvisibleIf(nativeAdResponse?.imageUrl.isNullOrEmpty())
            }
        }

        description?.let {
            it.text = nativeAdResponse?.description
            it.beInvisibleIf(nativeAdResponse?.description.isNullOrEmpty())
        }

        callToAction?.let {
            it.text = nativeAdResponse?.callToAction
            it.beInvisibleIf(nativeAdResponse?.callToAction.isNullOrEmpty())
        }

        sponsoredBy?.let {
            it.text = nativeAdResponse?.sponsoredBy
            it.beInvisibleIf(nativeAdResponse?.sponsoredBy.isNullOrEmpty())
        }
    }

    /**
     * The views passed in are the ones `NativeAdSDK` registers along with this container. The
     * response must not be null in this overload.
     */
    fun registerTracking(
        views: List<View>,
        response: NativeAdResponse,
        nativeAdEventListener: NativeAdEventListener
    ) {
        NativeAdSDK.registerTracking(response, this, views, nativeAdEventListener)
    }

    /**
     * Registers only this container, and accepts a nullable response.
     */
    fun registerTracking(
        response: NativeAdResponse?,
        nativeAdEventListener: NativeAdEventListener
    ) {
        NativeAdSDK.registerTracking(response, this, nativeAdEventListener)
    }

    fun unregisterTracking() {
        // The SDK is told which registration to drop by this view, so it must be the same instance
        // that was registered.
        NativeAdSDK.unRegisterTracking(this)
    }
}
