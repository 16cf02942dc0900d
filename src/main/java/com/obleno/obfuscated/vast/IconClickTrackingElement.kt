/*
 * Builds one IconClickTracking model from a single IconClickTracking element as VastParser feeds
 * it pull events. START_TAG records the start column and the id attribute, TEXT stores the trimmed
 * body, and the matching END_TAG cuts the element's raw XML out of the parser's source string
 * between the saved and current columns. The model is returned through encapsulatedValue and is
 * never null.
 */
package com.obleno.obfuscated.vast

import com.ad.core.adFetcher.model.IconClickTracking
import com.obleno.obfuscated.parser.VastNodeParser
import com.obleno.obfuscated.parser.VastParser
import com.obleno.obfuscated.parser.VastParserEvent

class IconClickTrackingElement : VastNodeParser {
    /**
     * Start column of the opening tag; it stays null until START_TAG runs and is later passed to
     * obtainXmlString as the slice start.
     */
    private var columnNumber: Int? = null

    private val iconClickTracking = IconClickTracking()

    override val encapsulatedValue: IconClickTracking
        get() = iconClickTracking

    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String) {
        val parser = vastParser.parser

        when (vastParserEvent) {
            VastParserEvent.START_TAG -> {
                columnNumber = parser.columnNumber

                // getAttributeValue returns null for a missing attribute, so an absent id is
                // stored as an empty string, never null.
                iconClickTracking.id = parser.getAttributeValue(null, ATTRIBUTE_ID) ?: ""
            }
            VastParserEvent.TEXT -> {
                // Each TEXT event overwrites value, so if the body arrives in several chunks only
                // the last trimmed chunk is kept.
                iconClickTracking.value = parser.text.trim()
            }
            VastParserEvent.END_TAG -> {
                if (parser.name == TAG_ICON_CLICK_TRACKING) {
                    iconClickTracking.xmlString = VastNodeParser.obtainXmlString(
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
        const val TAG_ICON_CLICK_TRACKING = "IconClickTracking"

        const val ATTRIBUTE_ID = "id"
    }
}
