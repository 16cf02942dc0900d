/*
 * Immutable record of an integer id, two string ids and a title, compared by value.
 */
package welvifen.app.models

data class AutomaticContentFeedItemJson(
    val taggingToolId: Int,
    val contentfulEntityId: String,
    val contentfulTypeId: String,
    val title: String
)
