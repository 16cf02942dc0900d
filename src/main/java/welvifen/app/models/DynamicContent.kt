/*
 * Base type for any model that supplies a list of content feed items.
 */
package welvifen.app.models

import welvifen.app.models.content.ContentFeedItem

abstract class DynamicContent {
    abstract val contentFeedItems: List<ContentFeedItem>
}
