package welvifen.app.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface FavoriteDao {

    @Query("SELECT * FROM favorites")
    fun getAll(): List<Favorite>

    @Insert
    fun insertAll(vararg favorite: Favorite?)

    /**
     * Room matches the row to delete by primary key, favoriteId.
     */
    @Delete
    fun delete(favorite: Favorite?)
}
