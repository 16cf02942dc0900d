/*
 * Declares Retrofit suspend calls for the channel list and for channel playouts; the playout calls
 * take the whole request URL from the caller through @Url, so the caller chooses the endpoint.
 */
package welvifen.app.api

import welvifen.app.models.Channel
import welvifen.app.models.PlayoutItem
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface GetChannelsService {
    @GET("https://app-api.ms.broadcaster.example/v1/app/channels")
    suspend fun getEnergyChannelGroup(): Array<Channel>

    /**
     * The future query defaults to the string "true", so callers may leave it out; Retrofit
     * appends it to the given URL.
     */
    @GET
    suspend fun getUpNextEnergyPlayouts(
        @Url url: String,
        @Query("future") future: String = "true"
    ): List<PlayoutItem>

    @GET
    suspend fun getRecentlyEnergyPlayouts(
        @Url url: String
    ): List<PlayoutItem>

    /**
     * Both bounds go out as the caller's strings, unchanged; nothing here checks their format or
     * order.
     */
    @GET
    suspend fun getMoreRecentlyEnergyPlayouts(
        @Url url: String,
        @Query("created_at-max") max: String,
        @Query("created_at-min") min: String
    ): List<PlayoutItem>
}
