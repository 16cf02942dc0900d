/*
 * Describes the ad data handed to modules: the chosen inline creative, media file and companion,
 * any wrapper ads, and the tracking, error and impression lists. Most members are left to
 * implementers. Two getters and apparentAdType derive values from the selected creative and the
 * wrappers. apparentAdType falls back on those click values when the inline ad gives no type.
 */
package com.ad.core.module

import com.ad.core.adBaseManager.AdData
import com.ad.core.adFetcher.model.Ad
import com.ad.core.adFetcher.model.CompanionVast
import com.ad.core.adFetcher.model.Creative
import com.ad.core.adFetcher.model.Impression
import com.ad.core.adFetcher.model.MediaFile
import com.ad.core.adFetcher.model.Tracking
import com.ad.core.adFetcher.model.Verification
import com.ad.core.cache.AssetQuality
import com.ad.core.companion.CompanionResourceType

interface AdDataForModules : AdData {

    var assetQuality: AssetQuality

    fun addAdCompanion(htmlData: String)
    val adParametersString: String?

    val allVastVerifications: List<Verification>

    /**
     * Rebuilt on every read: click-tracking URLs from the selected creative's linear part come
     * first, then those from every creative in every wrapper ad; entries whose value is null are
     * dropped.
     */
    val allVideoClickTrackingUrlStrings: List<String>
        get() = mutableListOf<String>().run {
            selectedCreativeForMediaUrl?.linear?.videoClicks?.clickTrackingList?.mapNotNull { value ->
                value.value
            }?.let {
                addAll(it)
            }
            wrapperAds?.mapNotNull { ad ->
                ad.wrapper?.creatives
            }?.flatten()?.mapNotNull { creative ->
                creative.linear?.videoClicks?.clickTrackingList?.mapNotNull { value ->
                    value.value
                }
            }?.flatten()?.let { videoClickTracking ->
                addAll(videoClickTracking)
            }
            toList()
        }
    val companionResource: String?
    val companionResourceType: CompanionResourceType?

    val inlineAd: Ad?

    val isExtension: Boolean

    val selectedCompanionVast: CompanionVast?

    val selectedCreativeForCompanion: Creative?

    val selectedCreativeForMediaUrl: Creative?

    val selectedMediaFile: MediaFile?
    val videoClickThroughUrlString: String?
        get() = selectedCreativeForMediaUrl
            ?.linear
            ?.videoClicks
            ?.clickThrough
            ?.value

    val wrapperAds: List<Ad>?

    fun trackingEvents(type: Tracking.EventType,
        metricType: Tracking.MetricType,
    ): List<Tracking>

    fun mediaFiles(): List<MediaFile>?

    val errorUrlStrings: List<String>

    fun impressions(): List<Impression>?
    val hasFoundMediaFile: Boolean
    val hasFoundCompanion: Boolean

    /**
     * Uses the inline ad's own type when it yields one. Otherwise, a click-through on the selected
     * creative or any click tracking, including from wrappers, marks the ad as video. An ad with
     * neither counts as audio.
     */
    fun apparentAdType(): Ad.AdType {
        return inlineAd?.adTypeEnumValue()
            ?: if (videoClickThroughUrlString != null || allVideoClickTrackingUrlStrings.isNotEmpty()) {
                // If we find clickThrough or clickTracking at this point, we know an ad is a video ad.
                Ad.AdType.VIDEO
            } else {
                Ad.AdType.AUDIO
            }
    }
}
