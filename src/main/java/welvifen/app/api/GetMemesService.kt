/*
 * Declares Retrofit suspend calls for the first page of at most 15 meme entities, newest published
 * first: unfiltered, filtered by tag, or filtered by id.
 */
package welvifen.app.api

import welvifen.app.models.MemeResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface GetMemesService {
    @GET("https://app-api.ms.broadcaster.example/v1/app/flexibleentities?types=meme&page=1&perPage=15&order_by_desc=flexible_entities.published_at")
    suspend fun getMemes(): MemeResponse

    /**
     * Retrofit appends include_tags to the query string already in the URL, so the fixed type,
     * paging and ordering still apply.
     */
    @GET("https://app-api.ms.broadcaster.example/v1/app/flexibleentities?types=meme&page=1&perPage=15&order_by_desc=flexible_entities.published_at")
    suspend fun getMemesByTag(
        @Query("include_tags") tag: String
    ): MemeResponse

    @GET("https://app-api.ms.broadcaster.example/v1/app/flexibleentities?types=meme&page=1&perPage=15&order_by_desc=flexible_entities.published_at")
    suspend fun getMemesById(
        @Query("id") ids: String
    ): MemeResponse
}
