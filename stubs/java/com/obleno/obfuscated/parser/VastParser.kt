// Stand-in for the Obleno SDK's VAST pull-parser driver (com.obleno.obfuscated.parser), which is not in the tree.
package com.obleno.obfuscated.parser

import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import java.io.StringReader

/** What every element parser is: a [VastNodeParser] or a [com.obleno.obfuscated.vastparser.VastNodeParser]. */
interface VastElementParser

enum class VastParserEvent { START_TAG, START_TAG_CHILDREN, TEXT, END_TAG }

class VastExceptions {
    class VastParsingException(message: String) : Exception(message)

    class VastStructureException(val value: String, val tag: String) : Exception("Invalid value \"$value\" in <$tag>")
}

/**
 * Parses one element. It gets START_TAG on its own start tag, START_TAG_CHILDREN on each start tag
 * inside it that no child parser has consumed, TEXT on text that is not only white space, and
 * END_TAG on each end tag inside it, its own last.
 */
interface VastNodeParser : VastElementParser {
    val encapsulatedValue: Any?

    fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String)

    companion object {
        /**
         * Cuts one element out of the document: from the "<" of its start tag, which ends at
         * [startColumn], to the end of its end tag, which ends at [endColumn]. The document is on
         * one line, so columns are offsets (1-based, after the tag).
         */
        fun obtainXmlString(xmlString: String?, startColumn: Int?, endColumn: Int?): String? {
            if (xmlString == null || startColumn == null || endColumn == null) return null
            val startTagEnd = startColumn - 1
            val end = endColumn - 1
            if (startTagEnd < 1 || end > xmlString.length || end < startTagEnd) return null
            val begin = xmlString.lastIndexOf('<', startTagEnd - 1)
            return if (begin < 0) null else xmlString.substring(begin, end)
        }
    }
}

/**
 * Walks a VAST document with an XmlPullParser and hands each element to the parser class the
 * caller names. Line breaks are taken out first, so that the parser's columns are offsets into
 * [xmlString].
 */
class VastParser(xml: String) {
    val xmlString: String = xml.replace("\r", "").replace("\n", "")

    val parser: XmlPullParser = Xml.newPullParser().apply {
        setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        setInput(StringReader(xmlString))
    }

    /** Moves on to the next start tag named [tag]; false when the document ends first. */
    fun moveToStartTag(tag: String): Boolean {
        while (true) {
            when (parser.next()) {
                XmlPullParser.START_TAG -> if (parser.name == tag) return true
                XmlPullParser.END_DOCUMENT -> return false
            }
        }
    }

    /**
     * Parses the element whose start tag the parser is on with a new [nodeClass] and returns it,
     * the parser then standing on the element's end tag.
     */
    fun <T : VastElementParser> parseElement(nodeClass: Class<T>, route: String): T {
        val node = nodeClass.newInstance()
        val dispatch: (VastParserEvent) -> Unit = when (node) {
            is VastNodeParser -> { event -> node.onVastParserEvent(this, event, route) }
            is com.obleno.obfuscated.vastparser.VastNodeParser<*> -> { event ->
                node.onVastParserEvent(this, com.obleno.obfuscated.vastparser.VastParserEvent.of(event), route)
            }
            else -> throw VastExceptions.VastParsingException("${nodeClass.name} is no element parser")
        }
        val depth = parser.depth
        dispatch(VastParserEvent.START_TAG)
        while (true) {
            when (parser.next()) {
                XmlPullParser.START_TAG -> dispatch(VastParserEvent.START_TAG_CHILDREN)
                XmlPullParser.TEXT -> if (!parser.text.isNullOrBlank()) dispatch(VastParserEvent.TEXT)
                XmlPullParser.END_TAG -> {
                    dispatch(VastParserEvent.END_TAG)
                    if (parser.depth == depth) return node
                }
                XmlPullParser.END_DOCUMENT -> throw VastExceptions.VastParsingException("Document ends inside <${route}>")
            }
        }
    }

    /**
     * Reads the text of the element whose start tag the parser is on, up to its end tag; null when
     * it has none.
     */
    fun parseStringElement(): String? {
        val depth = parser.depth
        val text = StringBuilder()
        while (true) {
            when (parser.next()) {
                XmlPullParser.TEXT -> text.append(parser.text)
                XmlPullParser.END_TAG -> if (parser.depth == depth) break
                XmlPullParser.END_DOCUMENT -> throw VastExceptions.VastParsingException("Document ends inside a text element")
            }
        }
        return text.toString().trim().ifEmpty { null }
    }

    companion object {
        fun addTagToRoute(route: String, tag: String): String = if (route.isEmpty()) tag else "$route/$tag"
    }
}
