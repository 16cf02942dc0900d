/*
 * Declares Retrofit suspend calls for video-type flexible entities: unfiltered, filtered by
 * include_tags, or filtered by id, each query added after types=video.
 */
package welvifen.app.api

import welvifen.app.models.ReelResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface GetReelsService {
    @GET("https://app-api.ms.broadcaster.example/v1/app/flexibleentities?types=video")
    suspend fun getReels(): ReelResponse

    @GET("https://app-api.ms.broadcaster.example/v1/app/flexibleentities?types=video")
    suspend fun getReelsByTag(
        @Query("include_tags") tags: String
    ): ReelResponse

    @GET("https://app-api.ms.broadcaster.example/v1/app/flexibleentities?types=video")
    suspend fun getReelsById(
        @Query("id") ids: String
    ): ReelResponse
}
