/*
 * Drives the main activity through the favourites flow with Robolectric. A signed-in user picks a
 * channel on the channels tab, plays it, sees it on the profile and removes it in the manage
 * screen. Separate tests check that the picker survives a recreation and that legacy favourites
 * are moved over exactly once. Favourites are read straight from the Room favourite DAO rather
 * than from the screens. Every list row is reached through the row helper, since a RecyclerView
 * only has a holder for a position once it has been scrolled to and laid out.
 */
package welvifen.app.ui.main

import android.content.ContentValues
import android.view.View
import android.widget.TextView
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
import welvifen.app.models.FavorizableEntityType
import welvifen.app.ui.SharedPrefs
import welvifen.app.ui.main.ScreensTestSupport.loadInitialData
import welvifen.app.ui.main.ScreensTestSupport.more
import welvifen.app.ui.main.ScreensTestSupport.shown
import welvifen.app.ui.main.ScreensTestSupport.startMain
import welvifen.app.ui.main.ScreensTestSupport.tab
import welvifen.app.ui.main.ScreensTestSupport.top
import welvifen.app.ui.main.ScreensTestSupport.waitUntil
import welvifen.app.ui.main.channel.ChannelFavoritesFragment
import welvifen.app.ui.main.channel.ChannelFragment
import welvifen.app.ui.main.settings.SettingsFragment
import welvifen.app.ui.main.userprofile.UserProfileFragment
import welvifen.app.ui.main.userprofile.favorite.manage.ManageFavoritesFragment
import welvifen.app.ui.players.ChannelPlayer

@RunWith(RobolectricTestRunner::class)
class ScreensFavoritesTest {

    /**
     * Scrolls first, then waits for the holder: findViewHolderForAdapterPosition gives null for a
     * position that is not laid out, so the !! on the return line depends on this wait having
     * ended with a holder.
     */
    private fun RecyclerView.row(position: Int): View {
        scrollToPosition(position)
        waitUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun theChannelPickerOutlivesARecreation() {
        loadInitialData()
        // Written before startMain, so the activity starts already signed in.
        SharedPrefs(RuntimeEnvironment.getApplication()).apply { setUserLoggedIn(true); setUsername("Lena Listener") }
        val controller = startMain()
        val channels = controller.get().tab(R.id.channel, ChannelFragment::class.java)
        channels.channelOverviewBinding.favoritesChannelSlider.binding.slider.row(0).performClick()
        val count = controller.get().top(ChannelFavoritesFragment::class.java).requireView()
            .requireViewById<RecyclerView>(R.id.channelFavoritesList).adapter!!.itemCount
        // A rotation rebuilds the picker from its arguments, with the same channels.
        val pick = controller.recreate().get().top(ChannelFavoritesFragment::class.java)
        assertEquals(count, pick.requireView().requireViewById<RecyclerView>(R.id.channelFavoritesList).adapter!!.itemCount)
    }

    @Test
    fun favouritesAreAddedPlayedListedManagedAndRemoved() {
        loadInitialData()
        SharedPrefs(RuntimeEnvironment.getApplication()).apply { setUserLoggedIn(true); setUsername("Lena Listener") }
        val main = startMain().get()

        // Added: the channels tab's favourites slider has only its "edit" tile; it lists the channels to pick.
        val channels = main.tab(R.id.channel, ChannelFragment::class.java)
        val slider = channels.channelOverviewBinding.favoritesChannelSlider.binding.slider
        slider.row(0).performClick()
        val pick = main.top(ChannelFavoritesFragment::class.java)
        // The first channel row of the picker is toggled through its wrapper view, and the DAO
        // must then hold exactly one entry, "hits".
        pick.requireView().requireViewById<RecyclerView>(R.id.channelFavoritesList).row(0)
            .requireViewById<View>(R.id.favorite_item_wrapper).performClick()
        assertEquals(listOf("hits"), main.db.favoriteDao().getAll().map { it.favoriteId })
        main.onBackPressed()
        main.top(ChannelFragment::class.java)
        // After the pick, the favourite takes row 0 of the same slider, so that index now shows
        // the channel's title instead of the edit tile.
        assertEquals("Hits", slider.row(0).requireViewById<TextView>(R.id.list_item_square_title).text)

        // A tap on the favourite plays it in the channel player.
        slider.row(0).performClick()
        var playing: String? = null
        // The id is read inside the callback handed to getRadioService; the assertion below
        // expects playing to be set by the time it runs.
        main.getRadioService { playing = it.currentEnergyMediaItem.value?.id }
        assertEquals("hits", playing)
        main.shown<ChannelPlayer>("ChannelPlayer").dismiss()

        // Listed on the user's profile, which settings open for a signed-in user.
        main.more(R.id.settingsButton, SettingsFragment::class.java).binding.accountSetting.loginButton.performClick()
        val profile = main.top(UserProfileFragment::class.java)
        val favorites = profile.requireView().requireViewById<RecyclerView>(R.id.recyclerFavorites)
        assertEquals("Hits", favorites.row(0).requireViewById<TextView>(R.id.textFavorite).text)

        // Managed: stations come first, then the channels; unmarking it and leaving the screen removes it.
        profile.requireView().requireViewById<View>(R.id.manageFavoritesButton).performClick()
        val manage = main.top(ManageFavoritesFragment::class.java)
        val rows = manage.requireView().requireViewById<RecyclerView>(R.id.recyclerManageFavorites)
        // Stations are listed before channels, so the first channel row sits at the index equal to
        // the number of car stream stations: with three stations in the DAO, row 3 is the "hits"
        // favourite.
        rows.row(main.db.carStreamStationDao().getAll().size).requireViewById<View>(R.id.manageFavFullCard).performClick()
        main.onBackPressed()
        main.top(UserProfileFragment::class.java)
        assertTrue(main.db.favoriteDao().getAll().isEmpty())
        // profile is the same fragment instance captured before managing, shown again after the
        // back press; its empty-list placeholder must now be visible.
        assertEquals(View.VISIBLE, profile.requireView().requireViewById<View>(R.id.noFavsItem).visibility)
    }

    @Test
    fun legacyFavouritesMoveIntoRoomOnce() {
        val app = RuntimeEnvironment.getApplication()
        // Rows go into the legacy table through DbOpenHelper before any activity exists, and the
        // connection is closed before startMain, so the start finds them.
        DbOpenHelper(app).writableDatabase.apply {
            insert(Favorites.TABLE_NAME, null, ContentValues().apply { put("id", "hits"); put("date", 1) })
            insert(Favorites.TABLE_NAME, null, ContentValues().apply { put("id", "lounge"); put("date", 2) })
            close()
        }
        val main = startMain().get()
        val migrated = main.db.favoriteDao().getAll()
        assertEquals(setOf("hits", "lounge"), migrated.map { it.favoriteId }.toSet())
        // Each migrated row must become a CHANNEL favourite, and the migration flag in SharedPrefs
        // must be set.
        assertTrue(migrated.all { it.type == FavorizableEntityType.CHANNEL })
        assertTrue(SharedPrefs(app).alreadyMigratedFromOldApp)

        // Once only: a second start doesn't bring back what the user removed since.
        main.db.favoriteDao().delete(migrated[0])
        startMain()
        // One row was deleted after the first start, so a count of 2 here would mean the legacy
        // rows had been imported again.
        assertEquals(1, main.db.favoriteDao().getAll().size)
    }
}
