/*
 * Declares one Retrofit suspend call that fetches all stations as an array from a fixed URL.
 */
package welvifen.app.api

import welvifen.app.models.Station
import retrofit2.http.GET

interface GetStationsService {
    @GET("https://app-api.ms.broadcaster.example/v1/app/stations")
    suspend fun getStations(): Array<Station>
}
