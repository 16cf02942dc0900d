/*
 * Declares one Retrofit suspend call that posts a Feedback body to an absolute URL, which takes
 * the place of any Retrofit base URL.
 */
package welvifen.app.api

import welvifen.app.ui.main.connect.FeedBackResponse
import welvifen.app.ui.main.connect.Feedback
import retrofit2.http.Body
import retrofit2.http.POST

interface FeedbackService {
    @POST("https://api.broadcaster.example/mail/send/play")
    suspend fun submitFeedback(@Body feedback: Feedback): List<FeedBackResponse>
}
