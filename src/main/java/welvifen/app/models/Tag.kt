package welvifen.app.models

/**
 * Only contentful_entity_id is non-null; position is required and has no default.
 */
data class Tag(
    val contentful_entity_id: String,
    val title: String?,
    val contentful_type_id: String?,
    val position: Int
)
