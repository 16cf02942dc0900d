/*
 * Describes a moderator that Room stores as a row in the moderators table, keyed by id. The same
 * class also serves as a live timeline item.
 */
package welvifen.app.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "moderators")
data class Moderator(
    @PrimaryKey val id: String,
    val name: String? = "",
    val name_short: String? = "",
    val image_url: String? = ""
) : LiveTimelineItem() {

    /**
     * Compares all four fields, unlike the id-only equality of Meme and ReelItem, so a renamed
     * moderator with the same id is not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Moderator) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (name_short != other.name_short) return false
        if (image_url != other.image_url) return false
        return true
    }

    /**
     * Folds each field in with the usual 31 multiplier, and a null field adds 0. This matches
     * equals, so equal moderators share a hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (name_short?.hashCode() ?: 0)
        result = 31 * result + (image_url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Moderator(id=$id, name=$name, name_short=$name_short, image_url=$image_url)"
    }
}
