package welvifen.app.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import welvifen.app.models.Station

@Dao
interface CarStreamStationDao {

    @Query("SELECT * FROM car_stream_stations")
    fun getAll(): Array<Station>

    @Insert
    fun insertAll(vararg mediaItem: Station?)

    /**
     * Removes every stored station, not just stale ones.
     */
    @Query("DELETE FROM car_stream_stations")
    fun deleteAll()
}
