/*
 * Room entity for the favorites table, keyed by favoriteId and tagged with its type.
 */
package welvifen.app.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import welvifen.app.models.FavorizableEntityType

@Entity(tableName = "favorites")
data class Favorite(@PrimaryKey val favoriteId: String, val type: FavorizableEntityType)
