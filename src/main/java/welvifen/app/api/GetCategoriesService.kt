/*
 * Declares one Retrofit suspend call that fetches an array of CategoryResponse from a fixed
 * absolute URL.
 */
package welvifen.app.api

import retrofit2.http.GET

interface GetCategoriesService {
    @GET("https://app-api.ms.broadcaster.example/v1/app/categories/random/8")
    suspend fun getRandomCategories(): Array<CategoryResponse>
}
