/*
 * Holds one meme parsed by Moshi. Its ad flag, category and creator lists are worked out once from
 * tags and slugs when the object is built.
 */
package welvifen.app.models

import com.squareup.moshi.Json

data class Meme(
    val id: String,
    val title: String?,
    val image: String?,
    @Json(name = "appear_in_watch_experience") val appearInWatchExperience: Boolean = true,
    val tags: List<Tag>,
    @Json(name = "content_category_slugs")
    val slugs: Array<Slug>?,
    ) {

    /**
     * A null slugs array gives false, not null, because of the == true check.
     */
    val isAd: Boolean = slugs?.any { (it.title == "Sponsored" || it.title == "Branded Content") } == true
    val category: Tag? = tags.firstOrNull { it.contentful_type_id == "category" }
    val creators: List<Tag> = tags.filter { it.contentful_type_id == "profile" }
    /**
     * Starts empty and sits outside the constructor, so equals, hashCode, toString and copy all
     * ignore it.
     */
    val moderators: MutableList<Moderator> = arrayListOf()

    fun getAdTitle(): String? =
        slugs?.find { (it.title == "Sponsored" || it.title == "Branded Content") }?.title


    /**
     * Equality and hash use only id, so two memes with the same id but different titles count as
     * one in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Meme
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "Meme(id=$id, title=$title, image=$image, appearInWatchExperience=$appearInWatchExperience, " +
            "tags=$tags, slugs=${slugs?.contentToString()})"

}
}
