/*
 * Category form of BaseProfile; the text and image fields default to empty strings, while the
 * caller must pass the feed items, SEO data and slug.
 */
package welvifen.app.models

import welvifen.app.models.content.ContentFeedItem

class CategoryProfile(
    override val title: String? = "",
    override val backgroundImage: String? = "",
    override val imageURL: String? = "",
    override val contentFeedItems: List<ContentFeedItem>,
    override val description: String? = "",
    override val seo: Seo,
    override val slug: String?
) : BaseProfile() {

    /**
     * This is fixed inside the class rather than taken as a constructor argument, so every
     * instance reports CATEGORY.
     */
    override val entityType: FavorizableEntityType = FavorizableEntityType.CATEGORY

}
