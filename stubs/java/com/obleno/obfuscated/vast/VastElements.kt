// Stand-in for the Obleno SDK's VAST element parsers that are not in the tree (the ones com.obleno.obfuscated.vast's files name); elements as the VAST 4 spec defines them.
package com.obleno.obfuscated.vast

import com.ad.core.adFetcher.model.AdParameters
import com.ad.core.adFetcher.model.AdSystem
import com.ad.core.adFetcher.model.Advertiser
import com.ad.core.adFetcher.model.Category
import com.ad.core.adFetcher.model.ClosedCaptionFile
import com.ad.core.adFetcher.model.Creative
import com.ad.core.adFetcher.model.CreativeExtension
import com.ad.core.adFetcher.model.Icon
import com.ad.core.adFetcher.model.Pricing
import com.ad.core.adFetcher.model.Survey
import com.ad.core.adFetcher.model.Tracking
import com.ad.core.adFetcher.model.VastExtension
import com.ad.core.adFetcher.model.Verification
import com.ad.core.adFetcher.model.VideoClick
import com.ad.core.adFetcher.model.VideoClicks
import com.ad.core.adFetcher.model.ViewableImpression
import com.ad.core.utils.common.extension.toBooleanPermissive
import com.obleno.obfuscated.vastparser.VastNodeParser
import com.obleno.obfuscated.vastparser.VastParser
import com.obleno.obfuscated.vastparser.VastParserEvent
import org.xmlpull.v1.XmlPullParser

/**
 * An element read from its attributes, its text and the start tags inside it; keeps its own XML.
 */
abstract class ElementParser<T : Any>(private val tag: String, protected val value: T) : VastNodeParser<T> {
    private var startColumn: Int? = null

    override val encapsulatedValue: T?
        get() = value

    protected open fun onAttributes(parser: XmlPullParser) {}
    protected open fun onText(text: String) {}
    protected open fun onChild(vastParser: VastParser, route: String) {}
    protected abstract fun onXmlString(xmlString: String?)

    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            VastParserEvent.START_TAG -> {
                startColumn = parser.columnNumber
                onAttributes(parser)
            }
            VastParserEvent.PROCESS_ELEMENT -> onChild(vastParser, VastParser.addTagToRoute(route, tag))
            VastParserEvent.TEXT -> onText(parser.text.trim())
            VastParserEvent.END_TAG -> if (parser.name == tag) {
                onXmlString(VastNodeParser.obtainXmlString(vastParser.xmlString, startColumn, parser.columnNumber))
            }
        }
    }
}

class AdSystemElement : ElementParser<AdSystem>("AdSystem", AdSystem()) {
    override fun onAttributes(parser: XmlPullParser) { value.version = parser.getAttributeValue(null, "version") }
    override fun onText(text: String) { value.value = text }
    override fun onXmlString(xmlString: String?) { value.xmlString = xmlString }
}

class AdvertiserElement : ElementParser<Advertiser>("Advertiser", Advertiser()) {
    override fun onAttributes(parser: XmlPullParser) { value.id = parser.getAttributeValue(null, "id") }
    override fun onText(text: String) { value.value = text }
    override fun onXmlString(xmlString: String?) { value.xmlString = xmlString }
}

class CategoryElement : ElementParser<Category>("Category", Category()) {
    override fun onAttributes(parser: XmlPullParser) { value.authority = parser.getAttributeValue(null, "authority") }
    override fun onText(text: String) { value.value = text }
    override fun onXmlString(xmlString: String?) { value.xmlString = xmlString }
}

class PricingElement : ElementParser<Pricing>("Pricing", Pricing()) {
    override fun onAttributes(parser: XmlPullParser) {
        value.model = parser.getAttributeValue(null, "model")
        value.currency = parser.getAttributeValue(null, "currency")
    }
    override fun onText(text: String) { value.value = text }
    override fun onXmlString(xmlString: String?) { value.xmlString = xmlString }
}

class SurveyElement : ElementParser<Survey>("Survey", Survey()) {
    override fun onAttributes(parser: XmlPullParser) { value.type = parser.getAttributeValue(null, "type") }
    override fun onText(text: String) { value.value = text }
    override fun onXmlString(xmlString: String?) { value.xmlString = xmlString }
}

class ClosedCaptionFileParser : ElementParser<ClosedCaptionFile>("ClosedCaptionFile", ClosedCaptionFile()) {
    override fun onAttributes(parser: XmlPullParser) {
        value.type = parser.getAttributeValue(null, "type")
        value.language = parser.getAttributeValue(null, "language")
    }
    override fun onText(text: String) { value.value = text }
    override fun onXmlString(xmlString: String?) { value.xmlString = xmlString }
}

class AdParametersParser : ElementParser<AdParameters>("AdParameters", AdParameters()) {
    override fun onAttributes(parser: XmlPullParser) {
        value.xmlEncoded = parser.getAttributeValue(null, "xmlEncoded")?.toBooleanPermissive()
    }
    override fun onText(text: String) { value.value = text }
    override fun onXmlString(xmlString: String?) { value.xmlString = xmlString }
}

/** One Tracking element of a TrackingEvents list. */
class TrackingEventsParser : ElementParser<Tracking>("Tracking", Tracking()) {
    override fun onAttributes(parser: XmlPullParser) {
        value.event = parser.getAttributeValue(null, "event")
        value.offset = parser.getAttributeValue(null, "offset")
    }
    override fun onText(text: String) { value.value = text }
    override fun onXmlString(xmlString: String?) { value.xmlString = xmlString }
}

class ViewableImpressionElement : ElementParser<ViewableImpression>("ViewableImpression", ViewableImpression()) {
    override fun onAttributes(parser: XmlPullParser) { value.id = parser.getAttributeValue(null, "id") }
    override fun onChild(vastParser: VastParser, route: String) {
        val list = when (vastParser.parser.name) {
            "Viewable" -> value.viewable
            "NotViewable" -> value.notViewable
            "ViewUndetermined" -> value.viewUndetermined
            else -> return
        }
        vastParser.parseStringElement()?.let { list.add(it) }
    }
    override fun onXmlString(xmlString: String?) { value.xmlString = xmlString }
}

class VideoClicksParser : ElementParser<VideoClicks>("VideoClicks", VideoClicks()) {
    override fun onChild(vastParser: VastParser, route: String) {
        val name = vastParser.parser.name
        if (name != "ClickThrough" && name != "ClickTracking" && name != "CustomClick") return
        val click = VideoClick(id = vastParser.parser.getAttributeValue(null, "id"))
        click.value = vastParser.parseStringElement()
        when (name) {
            "ClickThrough" -> value.clickThrough = click
            "ClickTracking" -> (value.clickTrackingList ?: ArrayList<VideoClick>().also { value.clickTrackingList = it }).add(click)
            else -> (value.customClickList ?: ArrayList<VideoClick>().also { value.customClickList = it }).add(click)
        }
    }
    override fun onXmlString(xmlString: String?) { value.xmlString = xmlString }
}

class IconParser : ElementParser<Icon>("Icon", Icon()) {
    override fun onAttributes(parser: XmlPullParser) {
        value.program = parser.getAttributeValue(null, "program")
        value.width = parser.getAttributeValue(null, "width")?.toIntOrNull()
        value.height = parser.getAttributeValue(null, "height")?.toIntOrNull()
        value.xPosition = parser.getAttributeValue(null, "xPosition")
        value.yPosition = parser.getAttributeValue(null, "yPosition")
        value.duration = parser.getAttributeValue(null, "duration")
        value.offset = parser.getAttributeValue(null, "offset")
        value.apiFramework = parser.getAttributeValue(null, "apiFramework")
    }
    override fun onChild(vastParser: VastParser, route: String) {
        when (vastParser.parser.name) {
            "StaticResource" -> vastParser.parseStringElement()?.let { value.staticResources.add(it) }
            "IFrameResource" -> vastParser.parseStringElement()?.let { value.iframeResources.add(it) }
            "HTMLResource" -> vastParser.parseStringElement()?.let { value.htmlResources.add(it) }
            "IconViewTracking" -> vastParser.parseStringElement()?.let { value.iconViewTrackingList.add(it) }
            IconClicksElement.TAG_ICON_CLICKS ->
                value.iconClicks = vastParser.parseElement(IconClicksElement::class.java, route).encapsulatedValue
        }
    }
    override fun onXmlString(xmlString: String?) { value.xmlString = xmlString }
}

class VerificationElement : ElementParser<Verification>("Verification", Verification()) {
    override fun onAttributes(parser: XmlPullParser) { value.vendor = parser.getAttributeValue(null, "vendor") }
    override fun onChild(vastParser: VastParser, route: String) {
        // Only JavaScriptResource, VerificationParameters and Tracking children are read. An
        // ExecutableResource, which a VAST 4 Verification may also hold, is not stored.
        when (vastParser.parser.name) {
            JavaScriptResourceElement.TAG_JAVASCRIPT_RESOURCE -> value.javaScriptResources.add(
                vastParser.parseElement(JavaScriptResourceElement::class.java, route).encapsulatedValue
            )
            "VerificationParameters" -> value.verificationParameters = vastParser.parseStringElement()
            "Tracking" -> vastParser.parseElement(TrackingEventsParser::class.java, VastParser.addTagToRoute(route, "TrackingEvents"))
                .encapsulatedValue?.let { value.trackingEvents.add(it) }
        }
    }
    override fun onXmlString(xmlString: String?) { value.xmlString = xmlString }
}

/** An Extension is kept whole, as its type and its XML. */
class ExtensionElement : ElementParser<VastExtension>("Extension", VastExtension()) {
    override fun onAttributes(parser: XmlPullParser) { value.type = parser.getAttributeValue(null, "type") }
    override fun onXmlString(xmlString: String?) { value.xmlString = xmlString }
}

/**
 * A Creative with its Linear (LinearParser) and its CreativeExtensions. It is essential when it
 * holds a Linear with media files.
 */
class CreativeElement : ElementParser<Creative>("Creative", Creative()) {
    override fun onAttributes(parser: XmlPullParser) {
        value.id = parser.getAttributeValue(null, "id")
        value.adId = parser.getAttributeValue(null, "adId")
        value.sequence = parser.getAttributeValue(null, "sequence")?.toIntOrNull()
    }
    override fun onChild(vastParser: VastParser, route: String) {
        // Only Linear and CreativeExtension children are read. Any other child of a Creative, such
        // as the CompanionAds or NonLinearAds that VAST 4 defines, is not stored.
        when (vastParser.parser.name) {
            LinearParser.TAG_LINEAR -> value.linear = vastParser.parseElement(LinearParser::class.java, route).encapsulatedValue
            "CreativeExtension" -> {
                val extension = CreativeExtension(type = vastParser.parser.getAttributeValue(null, "type"))
                val column = vastParser.parser.columnNumber
                vastParser.parseStringElement()
                extension.xmlString = VastNodeParser.obtainXmlString(vastParser.xmlString, column, vastParser.parser.columnNumber)
                (value.creativeExtensions ?: ArrayList<CreativeExtension>().also { value.creativeExtensions = it }).add(extension)
            }
        }
    }
    override fun onXmlString(xmlString: String?) { value.xmlString = xmlString }

    fun isEssentialValid(): Boolean = value.linear?.mediaFiles?.mediaFileList?.isNotEmpty() == true
}
