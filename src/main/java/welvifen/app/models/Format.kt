/*
 * Immutable format summary; the image URL is non-null, every other field may be null.
 */
package welvifen.app.models

data class Format (val imageURL: String,
                   val description: String?,
                   val title: String?,
                   val id: String?,
                   val stationTag: String? )
