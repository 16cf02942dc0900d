/*
 * Builds a GET request for a URL and runs it synchronously, returning the body as text.
 */
package ch.valneza.ringieradsdk.internal.extensions

import java.io.IOException
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

fun OkHttpClient.createCall(url:String) : Call {
    val request = Request.Builder()
            .url(url)
            .build()

    return this.newCall(request)
}

@Throws(IOException::class)
fun Call.executeRequestAsString(): String {

    // Blocks the calling thread and throws IOException on network failure.
    val response = this.execute()

    // A missing body gives an empty string.
    return response.body?.string() ?: ""
}
