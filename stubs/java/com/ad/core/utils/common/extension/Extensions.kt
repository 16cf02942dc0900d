// Stand-in for the ad core's extension functions that are not in the tree (com.ad.core.utils.common.extension).
package com.ad.core.utils.common.extension

import android.net.Uri
import java.io.PrintWriter
import java.io.StringWriter

/** The stack trace as printed, in one string. */
fun Throwable.stackTraceString(): String {
    val writer = StringWriter()
    printStackTrace(PrintWriter(writer))
    return writer.toString()
}

/** The URI with one more query parameter. */
fun Uri.addUriParameter(key: String, value: String): Uri = buildUpon().appendQueryParameter(key, value).build()
