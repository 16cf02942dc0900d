/*
 * Fetches signing info for a key over HTTP and caches it in memory, returning the cached object
 * until its own hasExpired check reports true. After that it fetches and stores a fresh one. The
 * shared client and the concurrent map are the only state. The request runs synchronously, so
 * callers must invoke loadSigningInfo off the main thread.
 */
package welvifen.app.api

import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

object SigningInfoManager {

    val client: OkHttpClient = OkHttpClient()

    private val signingInfo: MutableMap<String, SigningInfo> =
        ConcurrentHashMap()

    @Throws(IOException::class)
    fun loadSigningInfo(key: String): SigningInfo {
        val currentSigningInfo: SigningInfo? =
            signingInfo[key]
        if (currentSigningInfo != null && !currentSigningInfo.hasExpired()) {
            return currentSigningInfo
        }
        val request: Request = Request.Builder()
            .url(
                SIGNING_URL +key 
            )
            .build()
        // Blocks the calling thread until the server answers.
        val response: Response = client.newCall(request).execute()
        if (!response.isSuccessful) {
            response.close()
            // Any non-2xx status, such as 404, closes the response and surfaces as an IOException
            // carrying that code.
            throw IOException("Unexpected response code " + response.code)
        }
        // Replace the key's cached value with the fresh response so later calls reuse it until it expires.
        signingInfo[key] = Gson().fromJson(
            response.body!!.string(),
            SigningInfo::class.java
        )
        return signingInfo[key]!!
    }

    private const val SIGNING_URL: String =
        "https://api.station.example/sts/"
}
