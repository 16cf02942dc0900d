package welvifen.app.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import welvifen.app.models.Channel

@Dao
interface CarStreamChannelDao {

    @Query("SELECT * FROM car_stream_channels")
    fun getAll(): Array<Channel>

    @Insert
    fun insertAll(vararg mediaItem: Channel?)

    /**
     * Removes every stored channel, not just stale ones.
     */
    @Query("DELETE FROM car_stream_channels")
    fun deleteAll()
}
