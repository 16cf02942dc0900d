/*
 * Turns a JavaScriptResource element into a JavaScriptResource model: the apiFramework attribute,
 * a browserOptional flag and the trimmed text body. START_TAG reads the attributes and saves the
 * start column, TEXT stores the body, and the matching END_TAG stores the raw XML slice. The model
 * is always returned, with no validity check.
 */
package com.obleno.obfuscated.vast

import com.ad.core.adFetcher.model.JavaScriptResource
import com.obleno.obfuscated.parser.VastNodeParser
import com.obleno.obfuscated.parser.VastParser
import com.obleno.obfuscated.parser.VastParserEvent

class JavaScriptResourceElement : VastNodeParser {
    private var columnNumber: Int? = null

    private val javaScriptResource = JavaScriptResource()

    override val encapsulatedValue: JavaScriptResource
        get() = javaScriptResource

    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String) {
        val parser = vastParser.parser

        when (vastParserEvent) {
            VastParserEvent.START_TAG -> {
                columnNumber = parser.columnNumber

                // A missing apiFramework stays null.
                javaScriptResource.apiFramework = parser.getAttributeValue(null, ATTRIBUTE_API_FRAMEWORK)

                val browserOptional = parser.getAttributeValue(null, ATTRIBUTE_BROWSER_OPTIONAL)
                // Only the exact lowercase strings "true" and "false" change browserOptional; any
                // other value, such as "TRUE" or "1", or a missing attribute, leaves the model's
                // default. Unlike InteractiveCreativeFileParser, no permissive conversion is used
                // here.
                if ("true" == browserOptional) {
                    javaScriptResource.browserOptional = true
                } else if ("false" == browserOptional) {
                    javaScriptResource.browserOptional = false
                }
            }
            VastParserEvent.TEXT -> {
                // Each TEXT event overwrites value, so only the last trimmed chunk is kept.
                javaScriptResource.value = parser.text.trim()
            }
            VastParserEvent.END_TAG -> {
                if (parser.name == TAG_JAVASCRIPT_RESOURCE) {
                    javaScriptResource.xmlString = VastNodeParser.obtainXmlString(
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
        const val TAG_JAVASCRIPT_RESOURCE = "JavaScriptResource"

        const val ATTRIBUTE_API_FRAMEWORK = "apiFramework"
        const val ATTRIBUTE_BROWSER_OPTIONAL = "browserOptional"
    }
}
