/*
 * Builds a User-Agent string that depends on whether the device reports itself as a tablet, and
 * supplies an OkHttp interceptor that puts a given User-Agent on each outgoing request.
 */
package welvifen.app.api

import android.content.Context

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import welvifen.app.R

object NetworkHelper {

    fun getUserAgent(context: Context): String {
        // Reads the boolean isTablet resource and returns one of two fixed strings.
        val isTablet = context.resources.getBoolean(R.bool.isTablet)
        return if (isTablet) "Mozilla/5.0 (Linux; U; Android-tablet)" else "Mozilla/5.0 (Linux; U; Android-phone)"
    }

    class UserAgentInterceptor(private val userAgent: String) : Interceptor {

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            // header() replaces any User-Agent already on the request instead of adding a second
            // one.
            val newRequest = chain.request().newBuilder()
                    .header("User-Agent", userAgent)
                    .build()
            return chain.proceed(newRequest)
        }
    }

    private var client: OkHttpClient? = null

}
