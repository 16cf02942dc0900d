/*
 * Room database declaration that lists six entity tables at schema version 1, with Converters
 * registered for array-typed columns.
 */
package welvifen.app.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import welvifen.app.models.Channel
import welvifen.app.models.CreatorChipInfo
import welvifen.app.models.Moderator
import welvifen.app.models.Station
import welvifen.app.models.Tag

@Database(entities = [Station::class, Channel::class, CreatorChipInfo::class, Tag::class, Moderator::class, Favorite::class], version = 1, exportSchema = false)
@TypeConverters(Converters::class)
abstract class RoomDb: RoomDatabase() {
    /**
     * Room generates the bodies of these abstract DAO getters, and each DAO's queries compile only
     * if their tables are among the entities listed above.
     */
    abstract fun carStreamStationDao(): CarStreamStationDao
    abstract fun carStreamChannelDao(): CarStreamChannelDao
    abstract fun watchOverviewFilterDao(): WatchOverviewFilterDao

    abstract fun categoriesDao(): CategoriesDao

    abstract fun moderatorDao(): ModeratorDao

    abstract fun favoriteDao(): FavoriteDao

}
