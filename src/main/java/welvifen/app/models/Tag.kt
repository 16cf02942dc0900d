/*
 * Room entity stored in the tags table and keyed by contentful_entity_id, and Serializable as
 * well.
 */
package welvifen.app.models

import java.io.Serializable

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tags")
data class Tag(
    @PrimaryKey val contentful_entity_id: String,
    val title: String?,
    val contentful_type_id: String?,
    val position: Int
) : Serializable
