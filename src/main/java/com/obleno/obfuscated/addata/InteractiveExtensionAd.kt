/*
 * Adapts an interactive extension's playback parameters to the AdDataForModules contract so the
 * SDK can handle it like any other ad. Only three inputs carry data: the media URL, the duration
 * converted to seconds, and the interactive info exposed as adParametersString. Every VAST-related
 * member is fixed to null, an empty list or a constant. Apart from the assetQuality var, no state
 * can change after construction, and addAdCompanion does nothing, so the object's answers stay the
 * same for its whole life.
 */
package com.obleno.obfuscated.addata

import com.ad.core.adBaseManager.AdFormat
import com.ad.core.adFetcher.model.Ad
import com.ad.core.adFetcher.model.AdParameters
import com.ad.core.adFetcher.model.CompanionVast
import com.ad.core.adFetcher.model.Creative
import com.ad.core.adFetcher.model.CreativeExtension
import com.ad.core.adFetcher.model.Impression
import com.ad.core.adFetcher.model.MediaFile
import com.ad.core.adFetcher.model.Tracking
import com.ad.core.adFetcher.model.VastExtension
import com.ad.core.adFetcher.model.Verification
import com.ad.core.cache.AssetQuality
import com.ad.core.companion.CompanionResourceType
import com.ad.core.module.AdDataForModules
import com.ad.core.utils.phone.UtilsPhone
import com.obleno.interactivead.internal.model.PlayMediaFileParams

class InteractiveExtensionAd(
    val playMediaFileParams: PlayMediaFileParams
) : AdDataForModules {
    private val durationSeconds = playMediaFileParams.mediaFileDuration / 1000.toDouble()
    private val mediaFileUrl = playMediaFileParams.mediaFile
    override var assetQuality: AssetQuality = AssetQuality.HIGH
    override val adFormat = AdFormat.EXTENSION
    override val id: String? = null
    override fun mediaFiles(): List<MediaFile> = emptyList()
    override val width: Int? = null
    override val height: Int? = null
    override val adParameters: AdParameters? = null
    override val adParametersString: String = playMediaFileParams.interactiveInfo
    /**
     * No tracking URLs exist for any combination of event and metric type.
     */
    override fun trackingEvents(type: Tracking.EventType, metricType: Tracking.MetricType): List<Tracking> =
        emptyList()

    /**
     * Falls back to the interface's default implementation rather than a fixed value;
     * videoClickThroughUrlString below does the same.
     */
    override val allVideoClickTrackingUrlStrings: List<String>
        get() = super.allVideoClickTrackingUrlStrings
    override val allVastVerifications: List<Verification>
        get() = emptyList()
    override val extensions = emptyList<VastExtension>()
    override val creativeExtensions = emptyList<CreativeExtension>()
    override val duration: Double?
        get() = durationSeconds
    override val mediaUrlString: String?
        get() = mediaFileUrl
    override val selectedMediaFile: MediaFile? = null
    override val selectedCreativeForMediaUrl: Creative? = null
    override val videoClickThroughUrlString: String?
        get() = super.videoClickThroughUrlString
    /**
     * The getter reruns the helper on every read. Here selectedCreativeForCompanion is always
     * null, so only the duration in seconds carries information into the helper.
     */
    override val skipOffset: Double?
        get() = UtilsPhone.getSkipOffsetFromStr(selectedCreativeForCompanion, duration)
    override val wrapperAds: List<Ad>? = null
    override val inlineAd: Ad? = null
    override val errorUrlStrings: List<String> = emptyList()
    override val companionResource: String? = null
    override val companionResourceType: CompanionResourceType? = null
    override val allCompanions: List<CompanionVast>
        get() = emptyList<CompanionVast>()
    override val selectedCompanionVast: CompanionVast? = null
    override val selectedCreativeForCompanion: Creative? = null
    override val hasFoundCompanion: Boolean = false
    /**
     * Reported as found even though mediaFiles() is empty and selectedMediaFile is null; playback
     * depends on mediaUrlString alone.
     */
    override val hasFoundMediaFile: Boolean = true
    override val isExtension: Boolean = true

    override fun impressions(): List<Impression> = emptyList()

    // Companions are not supported for this ad; the HTML is ignored.
    override fun addAdCompanion(htmlData: String) {
    }

}
