/*
 * JSON record pairing an id and a type string with an entryId, all non-null.
 */
package welvifen.app.models

data class ManualContentFeedItemJson(
        val id: String,
        val type: String,
        val entryId: String
)
