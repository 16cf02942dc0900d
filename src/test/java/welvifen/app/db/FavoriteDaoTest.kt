/*
 * Checks the favourites DAO on an in-memory Room database. Two favourites are inserted and listed,
 * one is deleted, and only the other remains. The first check compares sets, so the listing order
 * of two rows does not matter. After the delete, one row is left and a list is compared.
 */
package welvifen.app.db

import androidx.room.Room
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import welvifen.app.models.FavorizableEntityType

@RunWith(RobolectricTestRunner::class)
class FavoriteDaoTest {
    @Test
    fun storesListsAndRemovesFavourites() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), RoomDb::class.java)
            .allowMainThreadQueries().build()
        val dao = db.favoriteDao()
        val channel = Favorite("chan-1", FavorizableEntityType.CHANNEL)
        val podcast = Favorite("pod-7", FavorizableEntityType.PODCAST)
        dao.insertAll(channel, podcast)
        assertEquals(setOf(channel, podcast), dao.getAll().toSet())
        dao.delete(channel)
        assertEquals(listOf(podcast), dao.getAll())
        db.close()
    }
}
