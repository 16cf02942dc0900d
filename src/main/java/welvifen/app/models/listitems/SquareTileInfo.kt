/*
 * Tile data with a required id; the other three fields default to null.
 */
package welvifen.app.models.listitems

data class SquareTileInfo(
    val id: String,
    val title: String? = null,
    val description: String? = null,
    val imageUrl   : String? = null
)
