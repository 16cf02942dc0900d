/*
 * Describes a show whose image URL is required while every other field is nullable.
 */
package welvifen.app.models

data class Show(
  val imageURL: String,
  val description: String?,
  val title: String?,
  val id: String?,
  val stationTag: String?
)
