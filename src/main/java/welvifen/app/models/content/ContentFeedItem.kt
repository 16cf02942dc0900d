/*
 * Base for each feed section, and every subclass must fix its type to a ContentFeedItemType value.
 */
package welvifen.app.models.content

abstract class ContentFeedItem {
    abstract val type: ContentFeedItemType
}
