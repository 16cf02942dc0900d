// Stand-in for the Obleno SDK's typed element-parser contract (com.obleno.obfuscated.vastparser), which is not in the tree; it runs on the same driver as com.obleno.obfuscated.parser.
package com.obleno.obfuscated.vastparser

import com.obleno.obfuscated.parser.VastElementParser

typealias VastParser = com.obleno.obfuscated.parser.VastParser

/** The driver's events under this package's names: PROCESS_ELEMENT is a start tag inside the element. */
enum class VastParserEvent {
    START_TAG, PROCESS_ELEMENT, TEXT, END_TAG;

    companion object {
        fun of(event: com.obleno.obfuscated.parser.VastParserEvent): VastParserEvent = when (event) {
            com.obleno.obfuscated.parser.VastParserEvent.START_TAG -> START_TAG
            com.obleno.obfuscated.parser.VastParserEvent.START_TAG_CHILDREN -> PROCESS_ELEMENT
            com.obleno.obfuscated.parser.VastParserEvent.TEXT -> TEXT
            com.obleno.obfuscated.parser.VastParserEvent.END_TAG -> END_TAG
        }
    }
}

interface VastNodeParser<T> : VastElementParser {
    val encapsulatedValue: T?

    fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String)

    companion object {
        fun obtainXmlString(xmlString: String?, startColumn: Int?, endColumn: Int?): String? =
            com.obleno.obfuscated.parser.VastNodeParser.obtainXmlString(xmlString, startColumn, endColumn)
    }
}
