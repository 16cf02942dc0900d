/*
 * Wraps a station's on-air content as a list of feed items for DynamicContent.
 */
package welvifen.app.models

import welvifen.app.models.content.ContentFeedItem

class StationOnAirContent(override val contentFeedItems: List<ContentFeedItem>) : DynamicContent()
