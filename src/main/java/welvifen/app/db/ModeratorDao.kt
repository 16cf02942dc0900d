package welvifen.app.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import welvifen.app.models.Moderator

@Dao
interface ModeratorDao {

    @Query("SELECT * FROM moderators")
    fun getAll(): List<Moderator>

    @Insert
    fun insertAll(vararg moderators: Moderator?)

    /**
     * Removes every stored moderator.
     */
    @Query("DELETE FROM moderators")
    fun deleteAll()
}
