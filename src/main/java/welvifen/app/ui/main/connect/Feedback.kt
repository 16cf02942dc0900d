/*
 * Immutable value holding an email, a message and a chosen subject, all non-null.
 */
package welvifen.app.ui.main.connect

data class Feedback(
    val email: String,
    val message: String,
    val selectedSubject: String
)
