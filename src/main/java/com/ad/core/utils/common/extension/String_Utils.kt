package com.ad.core.utils.common.extension

import android.util.Base64

fun String.decodeB64(): String? {
    return try {
        String(Base64.decode(this, Base64.DEFAULT))
    } catch (iae: IllegalArgumentException) {
        null
    }
}

fun String.decodeB64ToByte(): ByteArray? {
    return try {
        Base64.decode(this, Base64.DEFAULT)
    } catch (iae: IllegalArgumentException) {
        null
    }
}

fun String.checkRegexPattern(pattern: String): Boolean {
    val regex = Regex(pattern)
    return regex.matches(this)
}

/**
 * Returns the string expressed in seconds or null if invalid
 */
fun String.parseToDurationInDouble(): Double? {
    val trimmed = this.trim()
    val components = trimmed.split(':')

    if (components.count() != 3) {
        return null
    }

    var totalSecondsDouble = 0.0
    components.forEachIndexed { index, s ->
        val doubleValue = s.toDoubleOrNull() ?: return null

        if (doubleValue < 0) {
            return null
        }

        // minutes and seconds can't be larger than 59 (60 seconds == 1 minute)
        if (index == 1 || index == 2) {
            if (doubleValue >= 60) {
                return null
            }
        }
        totalSecondsDouble = (totalSecondsDouble * 60) + doubleValue
    }
    return totalSecondsDouble
}

/**
 * Returns a Double when the string expresses a percentage or null if invalid
 */
fun String.parseToPercentInDouble(): Double? {
    val trimmed = this.trim()
    val components = trimmed.split('%')

    if (components.count() == 2) {
        if (components[1] != "") {
            return null
        }
    } else {
        return null
    }

    return components[0].toDoubleOrNull()
}

/**
 * Returns true only when given a String of "true", "yes" or "1" (case-insensitive)
 */
fun String.toBooleanPermissive(): Boolean {
    val trimmed = this.trim()
    if (trimmed.equals("true", ignoreCase = true)) return true
    if (trimmed.equals("yes", ignoreCase = true)) return true
    if (trimmed.equals("1", ignoreCase = true)) return true
    return false
}

fun String?.toTimeInSeconds(): Double? {
    return this?.let {
        val components = it.split(":")
        // components = 00:00:00.000 or components = 00:00:00
        try {
            val hours = components[0].toInt()
            val minutes = components[1].toInt()
            val (seconds, miliseconds) = (if (components[2].contains('.')) {
                components[2].split(".")
            } else {
                listOf(components[2])
            }).let {
                val secondsInt = it[0].toInt()
                // The fraction is read as decimal digits, so ".5" is 500 milliseconds.
                val milisecondsInt = if (it.size == 2) it[1].padEnd(3, '0').take(3).toInt() else 0
                Pair(secondsInt, milisecondsInt)
            }
            // a fast and dirty verification
            if (seconds <= 60 && minutes <= 60 && hours <= 60) {
                return ((seconds.toLong() + minutes * 60 + hours * 3600) * 1000 + miliseconds).toDouble() / 1000
            } else {
                return null
            }
        } catch (e: Exception) {
            return null
        }
    }
}

fun String?.toTimeInSeconds(duration: Double?): Double? {
    return if (duration != null && this != null && this.contains("%")) {
        try {
            val offset =
                this.substring(0, this.indexOf("%", startIndex = 0, ignoreCase = false))
                    .toDouble().coerceAtLeast(0.0).coerceAtMost(100.0)
            duration * offset / 100
        } catch (e: Exception) {
            null
        }
    } else {
        null
    }
}

// This gets the custom element "Extension type='AdVerifications'" including its closing tag
fun String.getExtensionStringForAdVerifications(): String? {
    return try {
        val verificationsStartIndex =
            this.indexOf("<Extension type=\"AdVerifications\"", ignoreCase = true)
        val verificationsEndIndex = this.indexOf("</Extension>", verificationsStartIndex, ignoreCase = true)
        this.substring(
            verificationsStartIndex,
            verificationsEndIndex + "</Extension>".length
        )
    } catch (e: Exception) {
        null
    }
}

// Removes all line feeds, then trims
fun String.deleteNewLineAndTrim(): String {
    return this.replace("\n", "").trim()
}
