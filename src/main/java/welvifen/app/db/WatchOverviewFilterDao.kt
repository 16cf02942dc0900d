package welvifen.app.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import welvifen.app.models.Tag

@Dao
interface WatchOverviewFilterDao {

    @Query("SELECT * FROM tags")
    fun getAll(): List<Tag>

    @Insert
    fun insertAll(vararg tags: Tag?)

    /**
     * Removes every stored tag.
     */
    @Query("DELETE FROM tags")
    fun deleteAll()


}
