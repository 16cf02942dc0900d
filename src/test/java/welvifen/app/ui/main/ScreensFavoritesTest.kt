package welvifen.app.ui.main

import android.content.ContentValues
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import welvifen.app.R
import welvifen.app.db.DbOpenHelper
import welvifen.app.db.Favorites
import welvifen.app.models.EnergyMediaItem
import welvifen.app.models.FavorizableEntityType
import welvifen.app.ui.SharedPrefs
import welvifen.app.ui.main.ScreensTestSupport.loadInitialData
import welvifen.app.ui.main.ScreensTestSupport.open
import welvifen.app.ui.main.ScreensTestSupport.startMain
import welvifen.app.ui.main.ScreensTestSupport.waitUntil
import welvifen.app.ui.main.channel.ChannelFavoritesFragment
import welvifen.app.ui.main.userprofile.UserProfileFragment
import welvifen.app.ui.main.userprofile.favorite.manage.ManageFavoritesFragment

@RunWith(RobolectricTestRunner::class)
class ScreensFavoritesTest {

    @Test
    fun favouritesAreAddedListedManagedAndRemoved() {
        loadInitialData()
        val main = startMain().get()
        val channels: Array<EnergyMediaItem> = arrayOf(*main.db.carStreamChannelDao().getAll())

        // Added from the channels' favourites screen: a tap on the first channel.
        val pick = main.open(ChannelFavoritesFragment(channels, listOf()))
        val list = pick.requireView().requireViewById<RecyclerView>(R.id.channelFavoritesList)
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<android.view.View>(R.id.favorite_item_wrapper).performClick()
        assertEquals(listOf(channels[0].id), main.db.favoriteDao().getAll().map { it.favoriteId })

        // Listed on the user's profile.
        val profile = main.open(UserProfileFragment())
        val favorites = profile.requireView().requireViewById<RecyclerView>(R.id.recyclerFavorites)
        waitUntil { favorites.adapter?.itemCount == 1 }

        // Managed: unmarking it and leaving the screen removes it.
        val manage = main.open(ManageFavoritesFragment())
        val rows = manage.requireView().requireViewById<RecyclerView>(R.id.recyclerManageFavorites)
        waitUntil { rows.adapter != null && rows.findViewHolderForAdapterPosition(0) != null }
        val stations = main.db.carStreamStationDao().getAll().size
        rows.scrollToPosition(stations)
        waitUntil { rows.findViewHolderForAdapterPosition(stations) != null }
        rows.findViewHolderForAdapterPosition(stations)!!.itemView.requireViewById<android.view.View>(R.id.manageFavFullCard).performClick()
        main.onBackPressed()
        waitUntil { !manage.isAdded }
        assertTrue(main.db.favoriteDao().getAll().isEmpty())
    }

    @Test
    fun legacyFavouritesMoveIntoRoomOnce() {
        val app = RuntimeEnvironment.getApplication()
        DbOpenHelper(app).writableDatabase.apply {
            insert(Favorites.TABLE_NAME, null, ContentValues().apply { put("id", "hits"); put("date", 1) })
            insert(Favorites.TABLE_NAME, null, ContentValues().apply { put("id", "lounge"); put("date", 2) })
            close()
        }
        val main = startMain().get()
        val migrated = main.db.favoriteDao().getAll()
        assertEquals(setOf("hits", "lounge"), migrated.map { it.favoriteId }.toSet())
        assertTrue(migrated.all { it.type == FavorizableEntityType.CHANNEL })
        assertTrue(SharedPrefs(app).alreadyMigratedFromOldApp)
    }
}
