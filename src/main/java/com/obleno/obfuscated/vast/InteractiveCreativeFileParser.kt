/*
 * Reads one InteractiveCreativeFile element into its model: the type and apiFramework attributes,
 * an optional variableDuration flag and the trimmed text body. The closing tag stores the raw XML
 * slice between the start column captured at START_TAG and the current column. The model is always
 * returned, with no validity check.
 */
package com.obleno.obfuscated.vast

import com.ad.core.adFetcher.model.InteractiveCreativeFile
import com.ad.core.utils.common.extension.toBooleanPermissive
import com.obleno.obfuscated.parser.VastNodeParser
import com.obleno.obfuscated.parser.VastParser
import com.obleno.obfuscated.parser.VastParserEvent

class InteractiveCreativeFileParser : VastNodeParser {
    private var columnNumber: Int? = null

    private val interactiveCreativeFile = InteractiveCreativeFile()

    override val encapsulatedValue: InteractiveCreativeFile
        get() = interactiveCreativeFile

    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String) {
        val parser = vastParser.parser

        when (vastParserEvent) {
            VastParserEvent.START_TAG -> {
                columnNumber = parser.columnNumber

                // getAttributeValue returns null for missing attributes, so type and apiFramework
                // stay null when they are absent.
                interactiveCreativeFile.type = parser.getAttributeValue(null, ATTRIBUTE_INTERACTIVE_CREATIVE_FILE_TYPE)
                interactiveCreativeFile.apiFramework = parser.getAttributeValue(null, ATTRIBUTE_INTERACTIVE_CREATIVE_FILE_API_FRAMEWORK)

                // variableDuration is written only when the attribute is present, converted by
                // toBooleanPermissive; otherwise the model keeps its default.
                parser.getAttributeValue(null, ATTRIBUTE_INTERACTIVE_CREATIVE_FILE_VARIABLE_DURATION)?.let {
                    interactiveCreativeFile.variableDuration = it.toBooleanPermissive()
                }
            }
            VastParserEvent.TEXT -> {
                // Each TEXT event overwrites value, so only the last trimmed chunk survives.
                interactiveCreativeFile.value = parser.text.trim()
            }
            VastParserEvent.END_TAG -> {
                // Only the closing InteractiveCreativeFile tag stores the slice.
                if (parser.name == TAG_INTERACTIVE_CREATIVE_FILE) {
                    interactiveCreativeFile.xmlString = VastNodeParser.obtainXmlString(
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
        const val TAG_INTERACTIVE_CREATIVE_FILE = "InteractiveCreativeFile"

        const val ATTRIBUTE_INTERACTIVE_CREATIVE_FILE_TYPE = "type"
        const val ATTRIBUTE_INTERACTIVE_CREATIVE_FILE_API_FRAMEWORK = "apiFramework"
        const val ATTRIBUTE_INTERACTIVE_CREATIVE_FILE_VARIABLE_DURATION = "variableDuration"
    }
}
