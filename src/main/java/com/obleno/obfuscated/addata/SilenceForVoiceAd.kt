/*
 * Describes a fixed 30-second silent ad, played from a raw resource bundled with the app, that
 * carries companion data for the SILENCE_EXTENSION_FOR_VOICE_AD format. The companion fields
 * arrive through the constructor and stay mutable. addAdCompanion overwrites them together with a
 * single HTML companion, and skipOffset reads the current creative on every access, so it follows
 * those changes. Media and tracking members are fixed: there are no MediaFile objects,
 * impressions, verifications or tracking events, only a resource URI resolved once at
 * construction.
 */
package com.obleno.obfuscated.addata

import com.ad.core.AdSDK
import com.ad.core.adBaseManager.AdFormat
import com.ad.core.adFetcher.model.Ad
import com.ad.core.adFetcher.model.AdParameters
import com.ad.core.adFetcher.model.CompanionAds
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
import com.google.android.exoplayer2.upstream.RawResourceDataSource

class SilenceForVoiceAd(
    override val adParametersString: String?,
    override var companionResource: String?,
    override var companionResourceType: CompanionResourceType?,
    override var selectedCompanionVast: CompanionVast?,
    override var selectedCreativeForCompanion: Creative?,
    override var hasFoundCompanion: Boolean,
    allCompanionsList: List<CompanionVast>
) : AdDataForModules {
    /**
     * Taken from the constructor list once. addAdCompanion does not add to it, so after that call
     * it can differ from selectedCompanionVast.
     */
    override val allCompanions: List<CompanionVast> = allCompanionsList
    override var assetQuality: AssetQuality = AssetQuality.HIGH
    override val adFormat = AdFormat.SILENCE_EXTENSION_FOR_VOICE_AD
    override val id: String? = null
    override val width: Int? = null
    override val height: Int? = null
    override val adParameters: AdParameters? = null
    override fun trackingEvents(
        type: Tracking.EventType,
        metricType: Tracking.MetricType
    ): List<Tracking> =
        emptyList()

    override val allVideoClickTrackingUrlStrings: List<String>
        get() = super.allVideoClickTrackingUrlStrings
    override val allVastVerifications: List<Verification>
        get() = emptyList()
    override val extensions = emptyList<VastExtension>()
    override val creativeExtensions = emptyList<CreativeExtension>()

    /**
     * A constant 30 seconds, the same length the resource name below states. Both duration and
     * skipOffset are derived from this value.
     */
    private val durationSeconds = 30.toDouble()
    override val duration: Double?
        get() = durationSeconds

    // URI of the bundled raw resource with 30 seconds of silence, or null without an application context.
    private val mediaFileUrl: String? = run {
        var mediaUrl: String?
        mediaUrl = null
        // Evaluated only once, while the object is built. If AdSDK has no application context at
        // that moment, mediaUrlString stays null for this instance's whole life, even if a context
        // appears later.
        AdSDK.applicationContext?.resources?.let { resources ->
            mediaUrl = RawResourceDataSource.buildRawResourceUri(
                resources.getIdentifier(
                    "silence_for_30_seconds", "raw", AdSDK.applicationContext?.packageName
                )
            ).toString()
        }
        mediaUrl
    }
    override val mediaUrlString: String?
        get() = mediaFileUrl
    override val selectedMediaFile: MediaFile? = null
    override val selectedCreativeForMediaUrl: Creative? = null
    override val videoClickThroughUrlString: String?
        get() = super.videoClickThroughUrlString
    /**
     * Read anew each time, so after addAdCompanion it combines the newly built creative with the
     * 30-second duration.
     */
    override val skipOffset: Double?
        get() = UtilsPhone.getSkipOffsetFromStr(selectedCreativeForCompanion, duration)
    override fun mediaFiles(): List<MediaFile> = emptyList()

    override fun impressions(): List<Impression> = emptyList()

    /**
     * Replaces all five companion fields in one step so they agree with each other. The HTML
     * becomes the resource with type HTML, and a CompanionVast wrapping it becomes the selection.
     * A new Creative holding only that companion becomes the creative used for companions and for
     * skipOffset.
     */
    override fun addAdCompanion(htmlData: String) {
        companionResource = htmlData
        companionResourceType = CompanionResourceType.HTML
        val vast = CompanionVast(htmlResources = mutableListOf(htmlData))
        selectedCompanionVast = vast
        selectedCreativeForCompanion = Creative(companionAds = CompanionAds(companions = mutableListOf(vast)))
        hasFoundCompanion = true
    }

    override val wrapperAds: List<Ad>? = null
    override val inlineAd: Ad? = null
    /**
     * Reported as found even though mediaFiles() is empty; playback relies on mediaUrlString,
     * which is null when no context was available.
     */
    override val hasFoundMediaFile: Boolean = true
    override val errorUrlStrings: List<String> = emptyList()
    override val isExtension: Boolean = true

}
