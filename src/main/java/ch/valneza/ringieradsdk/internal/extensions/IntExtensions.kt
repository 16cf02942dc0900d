/*
 * Multiplies by 1000, so 5 becomes 5000.
 */
package ch.valneza.ringieradsdk.internal.extensions

fun Int.toMilliseconds() : Int = this*1000
