/*
 * Converts untyped maps into a string-keyed map or a URL query string.
 */
package ch.valneza.ringieradsdk.internal.extensions

/**
 * Entries with a null key, a null value or a non-String key are skipped, so mapOf(1 to "a", "b" to
 * 2) gives {b=2}.
 */
fun Map<*, *>.castToStringAnySafety(): Map<String, Any> {
    val map = mutableMapOf<String, Any>()
    for (entry in this) {
        if (entry.key != null && entry.value != null && entry.key is String)
            map[entry.key as String] = entry.value!!
    }

    return map
}

fun Map<*, *>?.urlEncodeUTF8() : String {

    val sb = StringBuilder()
    this?.forEach { (key, value) ->
        if (sb.isNotEmpty()) {
            sb.append("&")
        }

        sb.append(
            String.format(
                "%s=%s",
                key?.toString()?.urlEncodeUTF8(),
                value?.toString()?.urlEncodeUTF8()
            )
        )
    }

    return sb.toString()
}
