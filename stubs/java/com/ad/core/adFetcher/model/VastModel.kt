// Stand-in for the ad core's VAST model (com.ad.core.adFetcher.model), which is not in the tree; fields as the VAST 4 elements name them.
package com.ad.core.adFetcher.model

import com.ad.core.utils.common.extension.parseToPercentInDouble
import com.ad.core.utils.common.extension.toTimeInSeconds

class Ad(
    var id: String? = null,
    var sequence: Int? = null,
    var adType: String? = null,
    var inLine: InLine? = null,
    var wrapper: Wrapper? = null
) {
    enum class AdType(val rawValue: String) { AUDIO("audio"), VIDEO("video"), HYBRID("hybrid") }

    /** The adType attribute as an enum, or null when it is absent or unknown. */
    fun adTypeEnumValue(): AdType? = AdType.values().firstOrNull { it.rawValue.equals(adType, ignoreCase = true) }
}

class Wrapper(var creatives: MutableList<Creative> = mutableListOf())

class InLine {
    var adSystem: AdSystem? = null
    var adTitle: String? = null
    var adServingId: String? = null
    var description: String? = null
    var advertiser: Advertiser? = null
    var viewableImpression: ViewableImpression? = null
    var pricing: Pricing? = null
    var survey: Survey? = null
    var expires: Int? = null
    var impressions: MutableList<Impression> = mutableListOf()
    var creatives: MutableList<Creative> = mutableListOf()
    var categories: MutableList<Category>? = null
    var adVerifications: MutableList<Verification>? = null
    var extensions: MutableList<VastExtension>? = null
    var errors: MutableList<String>? = null
    var xmlString: String? = null
}

class AdSystem(var version: String? = null, var value: String? = null, var xmlString: String? = null)
class Advertiser(var id: String? = null, var value: String? = null, var xmlString: String? = null)
class Category(var authority: String? = null, var value: String? = null, var xmlString: String? = null)
class Pricing(var model: String? = null, var currency: String? = null, var value: String? = null, var xmlString: String? = null)
class Survey(var type: String? = null, var value: String? = null, var xmlString: String? = null)

class ViewableImpression(
    var id: String? = null,
    var viewable: MutableList<String> = mutableListOf(),
    var notViewable: MutableList<String> = mutableListOf(),
    var viewUndetermined: MutableList<String> = mutableListOf(),
    var xmlString: String? = null
)

class Impression(var impressionId: String? = null, var value: String = "", var xmlString: String? = null)

class Creative(
    var id: String? = null,
    var adId: String? = null,
    var sequence: Int? = null,
    var linear: Linear? = null,
    var companionAds: CompanionAds? = null,
    var creativeExtensions: MutableList<CreativeExtension>? = null,
    var xmlString: String? = null
)

class CompanionAds(var companions: MutableList<CompanionVast> = mutableListOf(), var required: String? = null, var xmlString: String? = null)

class CompanionVast(
    var id: String? = null,
    var width: Int? = null,
    var height: Int? = null,
    var staticResources: MutableList<String> = mutableListOf(),
    var iframeResources: MutableList<String> = mutableListOf(),
    var htmlResources: MutableList<String> = mutableListOf(),
    var xmlString: String? = null
)

class CreativeExtension(var type: String? = null, var xmlString: String? = null)
class VastExtension(var type: String? = null, var xmlString: String? = null)

class Linear {
    var skipoffset: String? = null
    var duration: Double? = null
    var adParameters: AdParameters? = null
    var mediaFiles: MediaFiles? = null
    var videoClicks: VideoClicks? = null
    var trackingEvents: MutableList<Tracking>? = null
    var icons: MutableList<Icon>? = null
    var xmlString: String? = null
}

class AdParameters(var xmlEncoded: Boolean? = null, var value: String? = null, var xmlString: String? = null)

class VideoClicks {
    var clickThrough: VideoClick? = null
    var clickTrackingList: MutableList<VideoClick>? = null
    var customClickList: MutableList<VideoClick>? = null
    var xmlString: String? = null
}

class VideoClick(var id: String? = null, var value: String? = null)

class MediaFiles {
    var mediaFileList: MutableList<MediaFile> = mutableListOf()
    var mezzanineList: MutableList<Mezzanine>? = null
    var interactiveCreativeFileList: MutableList<InteractiveCreativeFile>? = null
    var closedCaptionFileList: MutableList<ClosedCaptionFile>? = null
    var xmlString: String? = null
}

class MediaFile {
    var id: String? = null
    var delivery: String = ""
    var type: String = ""
    var width: Int? = null
    var height: Int? = null
    var codec: String? = null
    var bitrate: Int? = null
    var minBitrate: Int? = null
    var maxBitrate: Int? = null
    var scalable: Boolean? = null
    var maintainAspectRatio: Boolean? = null
    var apiFramework: String? = null
    var fileSize: Int? = null
    var mediaType: String? = null
    var value: String = ""
    var xmlString: String? = null
}

class Mezzanine {
    var id: String? = null
    var delivery: String? = null
    var type: String? = null
    var width: Int? = null
    var height: Int? = null
    var codec: String? = null
    var fileSize: Int? = null
    var mediaType: String? = null
    var value: String = ""
    var xmlString: String? = null
}

class InteractiveCreativeFile {
    var type: String? = null
    var apiFramework: String? = null
    var variableDuration: Boolean? = null
    var value: String? = null
    var xmlString: String? = null
}

class ClosedCaptionFile(var type: String? = null, var language: String? = null, var value: String? = null, var xmlString: String? = null)

class Icon {
    var program: String? = null
    var width: Int? = null
    var height: Int? = null
    var xPosition: String? = null
    var yPosition: String? = null
    var duration: String? = null
    var offset: String? = null
    var apiFramework: String? = null
    var staticResources: MutableList<String> = mutableListOf()
    var iframeResources: MutableList<String> = mutableListOf()
    var htmlResources: MutableList<String> = mutableListOf()
    var iconClicks: IconClicks? = null
    var iconViewTrackingList: MutableList<String> = mutableListOf()
    var xmlString: String? = null
}

class IconClicks {
    var iconClickThrough: String? = null
    var iconClickTrackingList: MutableList<IconClickTracking>? = null
    var xmlString: String? = null
}

class IconClickTracking(var id: String? = null, var value: String? = null, var xmlString: String? = null)

class JavaScriptResource {
    var apiFramework: String? = null
    var browserOptional: Boolean? = null
    var value: String? = null
    var xmlString: String? = null
}

class Verification {
    var vendor: String? = null
    var javaScriptResources: MutableList<JavaScriptResource> = mutableListOf()
    var verificationParameters: String? = null
    var trackingEvents: MutableList<Tracking> = mutableListOf()
    var xmlString: String? = null
}

class Tracking(var event: String? = null, var offset: String? = null, var value: String? = null, var xmlString: String? = null) {

    enum class EventType(val rawValue: String) {
        CREATIVE_VIEW("creativeView"), START("start"), FIRST_QUARTILE("firstQuartile"), MIDPOINT("midpoint"),
        THIRD_QUARTILE("thirdQuartile"), COMPLETE("complete"), MUTE("mute"), UNMUTE("unmute"), PAUSE("pause"),
        RESUME("resume"), REWIND("rewind"), SKIP("skip"), PLAYER_EXPAND("playerExpand"), PLAYER_COLLAPSE("playerCollapse"),
        PROGRESS("progress"), CLOSE_LINEAR("closeLinear"), LOADED("loaded"), NOT_USED("notUsed"),
        OTHER_AD_INTERACTION("otherAdInteraction"), VERIFICATION_NOT_EXECUTED("verificationNotExecuted")
    }

    /** Which part of the ad a tracking list belongs to. */
    enum class MetricType { LINEAR_AD_METRIC, NON_LINEAR_AD_METRIC, COMPANION_AD_METRIC, VERIFICATION_METRIC }

    /** The offset attribute: a time (HH:MM:SS[.mmm], in seconds) or a percentage of the duration. */
    sealed class OffsetType {
        data class Time(val value: Double) : OffsetType()
        data class Percent(val value: Double) : OffsetType()
    }

    fun eventType(): EventType? = EventType.values().firstOrNull { it.rawValue == event }

    fun offsetType(): OffsetType? {
        val offset = offset ?: return null
        offset.parseToPercentInDouble()?.let { return OffsetType.Percent(it) }
        return offset.toTimeInSeconds()?.let { OffsetType.Time(it) }
    }
}
