/*
 * Format profile built on BaseProfile, adding moderators, a short name and a map of siblings, with
 * a fixed FORMAT entity tag.
 */
package welvifen.app.models

import java.util.HashMap

import welvifen.app.models.content.ContentFeedItem

class FormatProfile(override val title: String?,
                    override val backgroundImage: String?,
                    override val imageURL: String?,
                    override val contentFeedItems: List<ContentFeedItem>,
                    override val description: String?,
                    val moderators:  List<Moderator>,
                    val shortName: String?,
                    val siblings: Map<String?, String?>,
                    override val seo: Seo,
                    override val slug: String?) : BaseProfile(){
    /**
     * Unlike CreatorProfile, no constructor argument here has a default, so every field must be
     * passed.
     */
    override val entityType = FavorizableEntityType.FORMAT

}
