/*
 * Assembles an IconClicks model from an IconClicks element and its children. START_TAG saves the
 * start column. Each START_TAG_CHILDREN event dispatches on the child's tag name:
 * IconClickTracking children are handed to a nested IconClickTrackingElement through
 * vastParser.parseElement, and IconClickThrough is read as plain text through parseStringElement.
 * Children with any other name are ignored. The closing IconClicks tag stores the element's raw
 * XML slice.
 */
package com.obleno.obfuscated.vast

import com.ad.core.adFetcher.model.IconClicks
import com.obleno.obfuscated.parser.VastExceptions
import com.obleno.obfuscated.parser.VastNodeParser
import com.obleno.obfuscated.parser.VastParser
import com.obleno.obfuscated.parser.VastParserEvent
import java.io.IOException
import org.xmlpull.v1.XmlPullParserException

class IconClicksElement : VastNodeParser {
    private var columnNumber: Int? = null

    private val iconClicks = IconClicks()

    override val encapsulatedValue: IconClicks
        get() = iconClicks

    @Throws(
            VastExceptions.VastParsingException::class,
            VastExceptions.VastStructureException::class,
            IOException::class,
            IllegalAccessException::class,
            InstantiationException::class,
            XmlPullParserException::class
    )
    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String) {
        val parser = vastParser.parser

        when (vastParserEvent) {
            VastParserEvent.START_TAG -> {
                columnNumber = parser.columnNumber
            }
            VastParserEvent.START_TAG_CHILDREN -> {
                // Nested parsers receive the current route with IconClicks appended, so each child
                // sees its full ancestry.
                val iconClicksRoute = VastParser.addTagToRoute(route, TAG_ICON_CLICKS)

                when (parser.name) {
                    IconClickTrackingElement.TAG_ICON_CLICK_TRACKING -> {
                        val iconClickTracking = vastParser.parseElement(
                                IconClickTrackingElement::class.java,
                                iconClicksRoute
                        ).encapsulatedValue

                        if (iconClickTracking != null) {
                            // The list is created lazily on the first tracking child, so an
                            // IconClicks element with no IconClickTracking children keeps
                            // iconClickTrackingList null rather than empty.
                            if (null == iconClicks.iconClickTrackingList) {
                                iconClicks.iconClickTrackingList = ArrayList()
                            }
                            iconClicks.iconClickTrackingList?.add(iconClickTracking)
                        }
                    }
                    TAG_ICON_CLICK_THROUGH -> {
                        // Missing text becomes an empty string, and a second IconClickThrough
                        // overwrites the first.
                        iconClicks.iconClickThrough = vastParser.parseStringElement()
                                ?: ""
                    }
                }
            }
            VastParserEvent.END_TAG -> {
                // Only the closing IconClicks tag stores the slice, which spans from the column
                // saved at START_TAG to the current column.
                if (parser.name == TAG_ICON_CLICKS) {
                    iconClicks.xmlString = VastNodeParser.obtainXmlString(
                            vastParser.xmlString,
                            columnNumber,
                            parser.columnNumber
                    )
                }
            }
            else -> {
            }
        }
    }

    companion object {
        const val TAG_ICON_CLICKS = "IconClicks"
        const val TAG_ICON_CLICK_THROUGH = "IconClickThrough"
    }
}
