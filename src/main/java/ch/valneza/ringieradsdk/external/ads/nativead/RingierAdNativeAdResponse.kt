/*
 * Merges native ads from the two SDKs (AppNexus `NativeAdResponse` and Google `NativeAd`) into one
 * data class whose fields are all nullable and default to null. Each mapper fills only the fields
 * its source offers and leaves the rest null. Icons go into separate fields because the sources
 * hand them over as different types: `Bitmap` versus `NativeAd.Image`.
 */
package ch.valneza.ringieradsdk.external.ads.nativead

import android.graphics.Bitmap
import com.appnexus.opensdk.NativeAdResponse
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.NativeAd

data class RingierAdNativeAdResponse(
    val headline: String? = null,
    val body: String? = null,
    val xandrIcon: Bitmap? = null,
    val gamIcon: NativeAd.Image? = null,
    val image: Bitmap? = null,
    val imageUrl: String? = null,
    val url: String? = null,
    val title: String? = null,
    val description: String? = null,
    val sponsoredBy: String? = null,
    val callToAction: String? = null,
    val price: String? = null,
    val starRating: Double? = null,
    val store: String? = null,
    val advertiser: String? = null,
    val mediaContent: MediaContent? = null,
)

/**
 * Only the already loaded icon bitmap is carried over, not `iconUrl`. `headline` and `body` stay
 * null, because this source puts its text in `title` and `description`.
 */
fun NativeAdResponse.toRingierAdNativeAdResponse(): RingierAdNativeAdResponse {
    return RingierAdNativeAdResponse(
        xandrIcon = this.icon,
        image = this.image,
        imageUrl = this.imageUrl,
        title = this.title,
        description = this.description,
        sponsoredBy = this.sponsoredBy,
        callToAction = this.callToAction
    )
}

/**
 * Text lands in `headline` and `body` here, so `title`, `description`, `image`, `imageUrl`, `url`
 * and `sponsoredBy` stay null for ads from this source.
 */
fun NativeAd.toRingierAdNativeResponse(): RingierAdNativeAdResponse {
    return RingierAdNativeAdResponse(
        headline = this.headline,
        body = this.body,
        callToAction = this.callToAction,
        gamIcon = this.icon,
        price = this.price,
        starRating = this.starRating,
        store = this.store,
        advertiser = this.advertiser,
        mediaContent = this.mediaContent,
    )
}
