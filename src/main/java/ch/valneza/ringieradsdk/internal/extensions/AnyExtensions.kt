/*
 * Converts a map or a query string into a Map<String, Any>; any other value gives an empty map.
 */
package ch.valneza.ringieradsdk.internal.extensions

fun Any.checkAndSplitQuery(): Map<String, Any> {
    return when(this) {
        is Map<*, *> -> castToStringAnySafety()
        is String -> this.splitQuery()
        else -> emptyMap()
    }
}

fun Any.castToStringAnySafety() : Map<String, Any>? {
    // The smart cast makes this call resolve to the Map<*, *> extension.
    return when(this) {
        is Map<*, *> -> castToStringAnySafety()
        else -> null
    }
}
