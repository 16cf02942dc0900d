package welvifen.app.api

/**
 * One of the random categories: the CMS id of the category and its title.
 */
data class CategoryResponse(
    val contentful_entity_id: String?,
    val title: String?
)
