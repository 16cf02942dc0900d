/*
 * Serializable value whose contentfulId is read by Moshi from the JSON key contentful_entity_id.
 */
package welvifen.app.models

import java.io.Serializable

import com.squareup.moshi.Json

data class Slug(
  val id: Int,
  val title: String?,
  @Json(name = "contentful_entity_id") val contentfulId: String?,
  val position: Int?
) : Serializable
