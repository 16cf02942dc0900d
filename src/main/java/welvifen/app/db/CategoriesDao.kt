package welvifen.app.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import welvifen.app.models.CreatorChipInfo

@Dao
interface CategoriesDao {

    @Query("SELECT * FROM categories")
    fun getAll(): List<CreatorChipInfo>

    @Insert
    fun insertAll(vararg categories: CreatorChipInfo?)

    /**
     * Removes every stored category, not just stale ones.
     */
    @Query("DELETE FROM categories")
    fun deleteAll()
}
