/*
 * Wraps the list of memes found under a top-level data key.
 */
package welvifen.app.models

data class MemeResponse(
    val data: List<Meme>
)
