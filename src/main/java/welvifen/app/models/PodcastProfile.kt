/*
 * Describes a podcast's profile page, with images, feed items, moderators and SEO data, through
 * BaseProfile. Favoriting is typed as PODCAST.
 */
package welvifen.app.models

import welvifen.app.models.content.ContentFeedItem

class PodcastProfile(
    override val title: String? = "",
    override val backgroundImage: String? = "",
    override val imageURL: String? = "",
    override val contentFeedItems: List<ContentFeedItem>,
    override val description: String?="",
    val moderators: List<Moderator>,
    override val seo: Seo,
    override val slug: String?
) : BaseProfile() {

    override val entityType = FavorizableEntityType.PODCAST
}
