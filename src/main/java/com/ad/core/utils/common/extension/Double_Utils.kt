package com.ad.core.utils.common.extension

import java.math.BigDecimal
import java.math.RoundingMode

fun Double.clampedBetween(a: Double, b: Double): Double {
    val min = minOf(a, b)
    val max = maxOf(a, b)

    var value = this
    if (this < min) value = min
    if (this > max) value = max

    return value
}

/**
 * Returns the Double rounded half up to at most [maxDecimals] decimals
 */
fun Double.limitToDecimals(maxDecimals: Int): Double {
    val decimals = if (maxDecimals < 0) 0 else maxDecimals
    return BigDecimal(this).setScale(decimals, RoundingMode.HALF_UP).toDouble()
}

/**
 * Transforms a double (in seconds) into milliseconds as Long
 */
fun Double.toMillisecondsTimestamp(): Long {
    return (this * 1000).toLong()
}

/**
 * Transforms a double (in seconds) into nanoseconds as Long
 */
fun Double.toNanoSecondsTimestamp(): Long {
    return (this * 1000000000).toLong()
}
