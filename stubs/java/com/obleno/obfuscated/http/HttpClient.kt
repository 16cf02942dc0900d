// Stand-in for the Obleno SDK's HTTP client (com.obleno.obfuscated.http), which is not in the tree; it posts over OkHttp.
package com.obleno.obfuscated.http

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class HttpClient {
    private val client = OkHttpClient()

    /** POSTs [body] to [url]; true when the server answers with a 2xx status. */
    fun post(url: String, body: ByteArray, contentType: String): Boolean =
        client.newCall(Request.Builder().url(url).post(body.toRequestBody(contentType.toMediaType())).build())
            .execute().use { it.isSuccessful }
}
