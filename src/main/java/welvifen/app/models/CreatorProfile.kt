/*
 * Creator profile built on BaseProfile, with most text fields defaulting to empty strings and a
 * fixed CREATOR entity tag.
 */
package welvifen.app.models

import welvifen.app.models.content.ContentFeedItem

class CreatorProfile(override val title: String? = "",
                     val isCreator: Boolean? = false,
                     override val backgroundImage: String? = "",
                     override val imageURL: String? = "",
                     override val contentFeedItems: List<ContentFeedItem>,
                     override val description: String? = "",
                     override val seo: Seo,
                     override val slug: String?) : BaseProfile(){
    /**
     * Fixed for the class, so code holding only a BaseProfile can tell a creator profile from a
     * format profile.
     */
    override val entityType = FavorizableEntityType.CREATOR

}
