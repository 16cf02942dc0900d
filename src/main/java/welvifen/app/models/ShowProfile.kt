/*
 * Fills the BaseProfile contract for a show and adds moderators, a short name and a siblings map
 * whose keys and values may be null. As a plain class rather than a data class, it compares by
 * reference.
 */
package welvifen.app.models

import java.util.HashMap

import welvifen.app.models.content.ContentFeedItem

class ShowProfile(
  override val title: String?,
  override val backgroundImage: String?,
  override val imageURL: String?,
  override val contentFeedItems: List<ContentFeedItem>,
  override val description: String?,
  val moderators: List<Moderator>,
  val shortName: String?,
  val siblings: Map<String?, String?>,
  override val seo: Seo,
  override val slug: String?
) : BaseProfile() {

  override val entityType: FavorizableEntityType
    get() = FavorizableEntityType.SHOW
}
