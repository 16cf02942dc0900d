/*
 * Parses one Impression element into an Impression model, taking its id attribute and trimmed
 * text. At the closing tag it decides validity: when the route contains InLine and the text is
 * empty, encapsulatedValue becomes null, and InLineElement then leaves the impression out of its
 * list. The raw XML slice is stored in either case.
 */
package com.obleno.obfuscated.vast

import com.ad.core.adFetcher.model.Impression
import com.obleno.obfuscated.parser.VastNodeParser
import com.obleno.obfuscated.parser.VastParser
import com.obleno.obfuscated.parser.VastParserEvent

class ImpressionElement : VastNodeParser {
    private var columnNumber: Int? = null
    /**
     * Cleared only at the closing tag, so encapsulatedValue is non-null until END_TAG has been
     * handled.
     */
    private var isValid: Boolean = true
    private val impression = Impression()

    override val encapsulatedValue: Impression?
        get() = if (isValid) {
            impression
        } else {
            null
        }

    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String) {
        val parser = vastParser.parser

        when (vastParserEvent) {
            VastParserEvent.START_TAG -> {
                columnNumber = parser.columnNumber

                // Unlike the id in IconClickTrackingElement, a missing id stays null here.
                impression.impressionId = parser.getAttributeValue(null, ATTRIBUTE_IMPRESSION_ID)
            }
            VastParserEvent.TEXT -> {
                impression.value = parser.text.trim()
            }
            VastParserEvent.END_TAG -> {
                if (parser.name == TAG_IMPRESSION) {
                    // An empty impression inside an InLine ad is rejected
                    if (route.contains(InLineElement.TAG_IN_LINE) && impression.value.isEmpty()) {
                        isValid = false
                    }
                    // The slice is stored even when the impression has just been rejected.
                    impression.xmlString = VastNodeParser.obtainXmlString(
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
        const val TAG_IMPRESSION = "Impression"

        const val ATTRIBUTE_IMPRESSION_ID = "id"
    }
}
