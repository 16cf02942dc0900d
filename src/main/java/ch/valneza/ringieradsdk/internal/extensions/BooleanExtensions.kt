/*
 * Picks the first argument only when the receiver is true, so null counts as false.
 */
package ch.valneza.ringieradsdk.internal.extensions

fun <T : Any> Boolean?.ifElse(param1: T, param2: T): T = when(this == true) {
    true -> param1
    else -> param2
}
