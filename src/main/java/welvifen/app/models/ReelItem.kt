/*
 * Holds a short video reel parsed by Moshi, and it is Serializable so it can be passed as one
 * object. Creators and the ad flag are derived once from tags and slugs when it is built. The
 * moderator, teaser and category lists start empty and are outside the constructor.
 */
package welvifen.app.models

import java.io.Serializable

import com.squareup.moshi.Json

data class ReelItem(
    val id:String?,
    @Json(name = "jw_video_id") val videoJWId: String?,
    @Json(name = "title") val videoTitle: String?,
    @Json(name = "description") val videoDescription: String?,
    val tags: Array<Tag>?,
    @Json(name = "content_category_slugs")
    val slugs: Array<Slug>?,
    @Json(name = "appear_in_watch_experience") val isVisible: Boolean,
    @Json(name = "contentful_teaser_id") val teaserId: String?,
    val published_at:String?) : Serializable
{

    // Null tags give an empty list rather than null.
    val creators: List<Tag> = tags?.filter { it.contentful_type_id == "profile" } ?: listOf()
    // True when any slug title is one of the two sponsor labels; null slugs give false.
    val isAd: Boolean = slugs?.any { (it.title == "Sponsored" || it.title == "Branded Content") } == true
    val moderators: MutableList<Moderator> = arrayListOf()
    val teaser: MutableList<CardTeaser> = arrayListOf()

    val category: MutableList<CreatorChipInfo> = arrayListOf()
    // Returns the first matching label, so an item with both labels returns whichever comes first
    // in slugs.
    fun getAdTitle(): String? =
        slugs?.find { (it.title == "Sponsored" || it.title == "Branded Content") }?.title


    // Equality uses only id, so two items whose ids are both null compare equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ReelItem
        if (id != other.id) return false
        return true
    }

    // id is nullable, and Kotlin's nullable hashCode gives 0 for null, so this agrees with equals.
    override fun hashCode(): Int {
        return id.hashCode()
    }

    // Arrays print only their identity, so tags and slugs go through contentToString to show their
    // elements.
    override fun toString(): String {
        return "ReelItem(id=$id, videoJWId=$videoJWId, videoTitle=$videoTitle, videoDescription=$videoDescription, " +
            "tags=${tags?.contentToString()}, slugs=${slugs?.contentToString()}, isVisible=$isVisible, " +
            "teaserId=$teaserId, published_at=$published_at)"
    }
}
