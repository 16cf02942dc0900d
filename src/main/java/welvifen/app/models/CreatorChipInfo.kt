/*
 * Chip record stored in the Room table "categories" and keyed by a string id; the type field
 * separates profile chips from category chips.
 */
package welvifen.app.models

import java.io.Serializable

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "categories")
data class CreatorChipInfo (@PrimaryKey val id: String,
                            val name: String?,
                            val image_url: String?,
                            val type: CreatorChipType) : Serializable
