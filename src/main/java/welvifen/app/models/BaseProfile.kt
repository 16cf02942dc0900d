/*
 * Abstract contract that concrete profiles fill in, each one fixing its own favorizable entity
 * type.
 */
package welvifen.app.models

import welvifen.app.models.content.ContentFeedItem

abstract class BaseProfile : DynamicContent() {
    abstract val slug: String?
    abstract val title: String?
    abstract val description: String?
    abstract val backgroundImage: String?
    abstract val imageURL: String?
    abstract override val contentFeedItems: List<ContentFeedItem>
    abstract val seo: Seo?
    abstract val entityType: FavorizableEntityType
}
