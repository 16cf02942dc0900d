/*
 * Helpers that turn lists and maps into newline or numbered text, JSON or percent-encoded query
 * text, and that parse a URL query into a map. splitQuery sends the query through getQueryPairs
 * and, when asked, parses the nested cust_params value the same way before formatCustParams splits
 * its comma lists. The functions keep no shared state.
 */
package ch.valneza.ringieradsdk.internal.extensions

import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder

import org.json.JSONObject

/**
 * Joins items with newlines and no trailing newline, so ["a","b"] gives "a\nb" and an empty list
 * gives "".
 */
internal fun List<String>.toStringOnNewLine() =
    with(StringBuilder()) {
        this@toStringOnNewLine.forEachIndexed { index, number ->
            append(
                "$number${if (index == this@toStringOnNewLine.size - 1) "" else "\n"}"
            )
        }
        toString()
    }

/**
 * Numbers items from 1, so ["a","b"] gives "1) a\n2) b".
 */
internal fun List<String>.toStringOnNewLineIndexed() =
    with(StringBuilder()) {
        this@toStringOnNewLineIndexed.forEachIndexed { index, number ->
            append(
                "${index + 1}) $number${if (index == this@toStringOnNewLineIndexed.size - 1) "" else "\n"}"
            )
        }
        toString()
    }


/**
 * Inside with, size is the map's size, since StringBuilder has no size property.
 */
internal fun Map<String, String>.toStringOnNewLineIndexed() =
    with(StringBuilder()) {
        entries.forEachIndexed { index, entry ->
            append(
                "${index + 1}) ${entry.key} = ${entry.value}${if (index == size - 1) "" else "\n"}"
            )
        }
        toString()
    }

/**
 * A String must be JSON object text, or JSONObject throws; any other type gives "".
 */
internal fun Any?.toJsonString() = when {
    this is Map<*, *> -> JSONObject(this).toString(4)
    this is String -> JSONObject(this).toString(4)
    else -> ""
}

/**
 * Writes key%3Dvalue%26 per entry, using the encoded forms of = and &, so every pair ends with
 * %26, the last one too. Values that are neither String nor List are dropped.
 */
fun Map<String, *>.toStringInUrl(): String {
    val stringBuilder = StringBuilder()
    forEach { (key, rawValue) ->
        when (rawValue) {
            is String -> {
                stringBuilder.append("${key}%3D$rawValue%26")
            }
            is List<*> -> {
                stringBuilder.append("${key}%3D${rawValue.filterIsInstance<String>().separateByComma()}%26")
            }
        }
    }
    return stringBuilder.toString()
}

internal fun String.splitQuery(separateCustParams: Boolean = false): Map<String, Any> {
    val url = URL(this)
    val params = url.query.split("&").toTypedArray()
    val query = params.getQueryPairs().toMutableMap()
    val customQuery = mutableMapOf<String, String>()
    if (separateCustParams) {
        // Works only because getQueryPairs has already decoded the value, which turns %26 back
        // into &.
        val custParams = query["cust_params"]?.split("&")?.toTypedArray()
        if (custParams != null) {
            customQuery.putAll(custParams.getQueryPairs())
        }
        query.remove("cust_params")
    }
    val result = mutableMapOf<String, Any>("url" to "${url.host}${url.path}", "queryString" to query)
    if (separateCustParams and customQuery.isNotEmpty()) {
        result["cust_params"] = customQuery.formatCustParams()
    }
    return result
}

/**
 * Decodes each key=value piece; empty pieces are skipped, a piece without = maps to "", and a
 * repeated key keeps its last value.
 */
internal fun Array<String>.getQueryPairs(): Map<String, String> {
    val pairs = mutableMapOf<String, String>()
    forEach { paramValue ->
        if (paramValue.isEmpty()) return@forEach
        val index = paramValue.indexOf("=")
        val key = URLDecoder.decode(if (index < 0) paramValue else paramValue.substring(0, index), "UTF-8")
        val value = if (index < 0) "" else URLDecoder.decode(paramValue.substring(index + 1), "UTF-8")
        pairs[key] = value
    }
    return pairs
}

/**
 * A value without a comma stays a String; otherwise it becomes the list of its parts.
 */
internal fun Map<String, String>.formatCustParams() = mutableMapOf<String, Any>().apply {
    this@formatCustParams.forEach { entry ->
        val lInt = entry.value.split(",")
        put(entry.key, if (lInt.size == 1) lInt.first() else lInt)
    }
}

/**
 * Removes all whitespace, including any inside items, and a null list yields "".
 */
internal fun List<String>?.separateByComma() = (this?.joinToString(",") ?: "")
    .filter { !it.isWhitespace() }

internal fun Map<String, List<String>>.separateValuesByComma() = mutableMapOf<String, String>().apply {
    this@separateValuesByComma.forEach {
        this[it.key] = it.value.separateByComma().filter { char -> !char.isWhitespace() }
    }
}

internal fun String.separateByComma() = this.split(",")

internal fun String?.urlEncodeUTF8(): String? =
    runCatching { URLEncoder.encode(this, "UTF-8") }
        .getOrNull()
        .toString()

/**
 * Joins only the values, in entry order, with the separator between them.
 */
internal fun Map<String, String>.joinToStringValue(separator: String) =
    with(StringBuilder()) {
        this@joinToStringValue.entries.forEachIndexed { index, entry ->
            append(entry.value + if (index == size - 1) "" else separator)
        }
        toString()
    }
