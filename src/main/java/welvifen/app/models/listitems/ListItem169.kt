/*
 * Immutable item data: image URL required; description, title, id nullable.
 */
package welvifen.app.models.listitems

data class ListItem169(
    val imageURL    : String,
    val description : String?,
    val title       : String?,
    val id          : String?
)
