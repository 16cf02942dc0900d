/*
 * Represents a podcast as an energy media item whose type is always PODCAST.
 */
package welvifen.app.models

class Podcast(
    override val name: String,
    val date: String?,
    override val streamURL: String?,
    val moderators: Array<Moderator>,
    override val description: String? = null,
    override val id: String? = "",
    override val imageURL: String? = "",
    val slug: String? = ""
) : EnergyMediaItem() {

    override val type: EnergyMediaItemType
        get() = EnergyMediaItemType.PODCAST

    /**
     * No separate low-quality stream is given, so the low stream reuses the same URL.
     */
    override val lowStreamURL: String? = streamURL
    /**
     * Podcasts are favorited under the PODCAST entity type.
     */
    override val entityType = FavorizableEntityType.PODCAST
}
