package welvifen.app.models.content

/**
 * One entry of an app-type list. Title and image start empty and are filled in once the entry's
 * show, video, channel, category or format has been loaded.
 */
data class ContentAppTypeItemInfo(
    val id: String,
    val type: ContentAppTypeInfoType
) {
    /**
     * Mutable and outside the constructor, so not part of equals, hashCode or copy.
     */
    var title: String? = null
    var imageUrl: String? = null
}
