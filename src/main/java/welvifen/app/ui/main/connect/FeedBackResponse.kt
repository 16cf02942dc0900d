/*
 * Immutable value pairing an email with a status string, compared by value.
 */
package welvifen.app.ui.main.connect

data class FeedBackResponse(
    val email: String,
    val status: String,
)
