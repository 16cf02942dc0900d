/*
 * Declares a Retrofit call that fetches any given URL and returns the raw response body without
 * parsing it.
 */
package welvifen.app.api

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url

interface GetPodcastsService {
    @GET
    suspend fun getRSSFeed(@Url url: String): ResponseBody
}
