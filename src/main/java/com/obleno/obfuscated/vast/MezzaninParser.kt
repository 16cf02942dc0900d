/*
 * Parses a VAST Mezzanine element into a Mezzanine model. Start-tag attributes fill the model, the
 * trimmed text becomes its value, and the end tag records the element's XML slice. Unlike
 * MediaFileParser it has no validity flag, so encapsulatedValue is never null and the route does
 * not affect the result.
 */
package com.obleno.obfuscated.vast

import com.ad.core.adFetcher.model.Mezzanine
import com.obleno.obfuscated.vastparser.VastNodeParser
import com.obleno.obfuscated.vastparser.VastParser
import com.obleno.obfuscated.vastparser.VastParserEvent

internal class MezzaninParser : VastNodeParser<Mezzanine> {

    private val mezzanine = Mezzanine()

    private var startColumn: Int? = null

    private var delivery: String? = null
    private var type: String? = null
    private var width: String? = null
    private var height: String? = null

    override val encapsulatedValue: Mezzanine?
        get() = mezzanine


    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String) {
        val parser = vastParser.parser

        when (vastParserEvent) {
            VastParserEvent.START_TAG -> {

                // Attributes are read on any START_TAG, without checking the tag name.
                startColumn = parser.columnNumber

                parser.getAttributeValue(null, ATTRIBUTE_MEZZANINE_DELIVERY).let {
                    delivery = it
                    if (it != null) mezzanine.delivery = it
                }

                parser.getAttributeValue(null, ATTRIBUTE_MEZZANINE_TYPE).let {
                    type = it
                    if (it != null) mezzanine.type = it
                }

                parser.getAttributeValue(null, ATTRIBUTE_MEZZANINE_WIDTH).let {
                    width = it
                    // A non-numeric width gives null here rather than 0 as in MediaFileParser. For
                    // example, width="abc" sets width to null.
                    if (it != null) mezzanine.width = it.toIntOrNull()
                }

                parser.getAttributeValue(null, ATTRIBUTE_MEZZANINE_HEIGHT).let {
                    height = it
                    if (it != null) mezzanine.height = it.toIntOrNull()
                }

                parser.getAttributeValue(null, ATTRIBUTE_MEZZANINE_CODEC).let {
                    // Codec, id and mediaType are assigned even when absent, so they become null.
                    // Delivery, type and the numeric fields keep their model defaults when absent.
                    mezzanine.codec = it
                }

                parser.getAttributeValue(null, ATTRIBUTE_MEZZANINE_ID).let {
                    mezzanine.id = it
                }

                parser.getAttributeValue(null, ATTRIBUTE_MEZZANINE_FILE_SIZE).let {
                    if (it != null) mezzanine.fileSize = it.toIntOrNull()
                }

                parser.getAttributeValue(null, ATTRIBUTE_MEZZANINE_MEDIA_TYPE).let {
                    mezzanine.mediaType = it
                }
            }

            VastParserEvent.TEXT -> {
                // Each TEXT event overwrites value, so only the last text chunk is kept.
                mezzanine.value = parser.text.trim()
            }

            VastParserEvent.END_TAG -> {
                if (parser.name == TAG_MEZZANINE) {
                    // Done at every Mezzanine end tag, on any route.
                    mezzanine.xmlString = VastNodeParser.obtainXmlString(vastParser.xmlString, startColumn, parser.columnNumber)
                }
            }

            else -> {}
        }
    }

    companion object {
        const val TAG_MEZZANINE = "Mezzanine"

        const val ATTRIBUTE_MEZZANINE_ID = "id"
        const val ATTRIBUTE_MEZZANINE_DELIVERY = "delivery"
        const val ATTRIBUTE_MEZZANINE_TYPE = "type"
        const val ATTRIBUTE_MEZZANINE_WIDTH = "width"
        const val ATTRIBUTE_MEZZANINE_HEIGHT = "height"
        const val ATTRIBUTE_MEZZANINE_CODEC = "codec"
        const val ATTRIBUTE_MEZZANINE_FILE_SIZE = "fileSize"
        const val ATTRIBUTE_MEZZANINE_MEDIA_TYPE = "mediaType"
    }
}
