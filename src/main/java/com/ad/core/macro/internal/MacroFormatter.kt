/*
 * Turns typed values into percent-encoded strings for ad URL macros and splices them into a
 * template. Each value type has its own macroValue extension. It renders the value as text and
 * finishes through the String overload, which does the encoding. The Any overload picks the right
 * one by runtime type. replaceMacros finds bracketed names, resolves them through MacroType and
 * the MacroContext, and inserts the encoded result.
 */
package com.ad.core.macro.internal

import android.net.Uri

import com.ad.core.adFetcher.model.Ad
import com.ad.core.macro.BreakPosition
import com.ad.core.macro.MacroContext
import com.ad.core.macro.ServerSide
import com.ad.core.macro.VASTVersion
import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState
import com.obleno.common.macro.VASTErrorCode
import com.obleno.obfuscated.macro.MacroType

import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.math.roundToInt

/**
 * Renders seconds as HH:MM:SS.mmm, with hours unbounded and the fraction rounded to thousandths;
 * 3725.5 gives 1, 2, 5 and 500, so "01:02:05.500", which is encoded to "01%3A02%3A05.500".
 */
internal fun Double.macroValue(): String = run {
    val totalSeconds = this.toInt()
    val roundedSeconds = totalSeconds % 60
    val roundedMinutes = (totalSeconds / 60) % 60
    val roundedHours = totalSeconds / 3600
    val roundedMicroSeconds = (((this - totalSeconds) * 1000.0).roundToInt())
    val micro = "%02d:%02d:%02d.%03d".format(roundedHours, roundedMinutes, roundedSeconds, roundedMicroSeconds).macroValue()
    micro
}

internal fun Int.macroValue(): String = this.toString().macroValue()

internal fun Ad.AdType.macroValue(): String = rawValue.macroValue()

internal fun BreakPosition.macroValue(): String = this.rawValue.toString().macroValue()

internal fun ServerSide.macroValue(): String = this.rawValue.toString().macroValue()

internal fun VASTVersion.macroValue(): String = this.rawValue.macroValue()

internal fun PlayerCapabilities.macroValue(): String = rawValue.macroValue()

internal fun PlayerState.macroValue(): String = rawValue.macroValue()

internal fun VASTErrorCode.macroValue(): String = toInt().toString().macroValue()

/**
 * Any type not listed here yields an empty string rather than failing.
 */
internal fun Any.macroValue(): String {
    return when (this) {
        is String -> this.macroValue()
        is Date -> this.macroValue()
        is Int -> this.macroValue()
        is Double -> this.macroValue()
        is BreakPosition -> this.macroValue()
        is ServerSide -> this.macroValue()
        is VASTErrorCode -> this.macroValue()
        is PlayerCapabilities -> this.macroValue()
        is PlayerState -> this.macroValue()
        is Ad.AdType -> this.macroValue()
        is VASTVersion -> this.macroValue()
        is List<*> -> this.macroValue()
        else -> ""
    }
}

/**
 * If encoding throws, the macro gets an empty value.
 */
internal fun String.macroValue(): String {
    val result = try {
        Uri.encode(this)
    } catch (ex: Exception) {
        ""
    }
    return result
}

/**
 * A fixed US locale and UTC keep the output independent of device settings; the offset prints as
 * +0000, and the final encoding step escapes the plus sign and the colons.
 */
internal fun Date.macroValue(): String {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
    val utc = TimeZone.getTimeZone("GMT+00:00")
    dateFormat.timeZone = utc
    val utcValue = dateFormat.format(this)
    return utcValue.macroValue()
}

/**
 * Each element is encoded before joining, so the separating commas stay literal; a null element
 * leaves an empty slot between commas.
 */
internal fun List<Any?>.macroValue(): String =
    this.joinToString(separator = ",") {
        it?.macroValue() ?: ""
    }

// Replaces every known macro, written as [NAME] or %5BNAME%5D, with its value from the context.
// Known macros without a value become "-1"; unknown ones are left untouched.
internal fun String.replaceMacros(macroContext: MacroContext? = null): String {
    val regex = Regex("\\[[a-zA-Z]*\\]|%5B[a-zA-Z]*%5D")
    var string = this
    var startIndex = 0
    while (true) {
        val matchResult = regex.find(string, startIndex) ?: return string
        val macro = string.subSequence(matchResult.range).toString()
        // The percent-encoded form is decoded to its bracketed form before lookup; if decoding
        // throws, the raw matched text is looked up instead.
        val macroTypeResult = try {
            val decodedMacro = URLDecoder.decode(macro, "UTF-8")
            MacroType.fromString(decodedMacro)
        } catch (ex: Exception) {
            MacroType.fromString(macro)
        }
        if (macroTypeResult != null) {
            val contertToValue = macroTypeResult.contextGeneratedValue(macroContext)?.macroValue() ?: ("-1")
            string = string.replaceRange(matchResult.range, contertToValue).toString()
            // The search resumes just past the inserted value, so substituted text is never
            // rescanned; "a[NAME]b" with value "12" becomes "a12b", and the search restarts at
            // index 3.
            startIndex = matchResult.range.first + contertToValue.length
        } else {
            // Unknown names are kept as they are and skipped over.
            startIndex = matchResult.range.last + 1
        }
    }
}
