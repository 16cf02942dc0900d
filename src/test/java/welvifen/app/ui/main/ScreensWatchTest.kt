package welvifen.app.ui.main

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import standin.StandInServer
import welvifen.app.R
import welvifen.app.ui.adapters.PageBuildItemType
import welvifen.app.ui.main.ScreensTestSupport.loadInitialData
import welvifen.app.ui.main.ScreensTestSupport.open
import welvifen.app.ui.main.ScreensTestSupport.startMain
import welvifen.app.ui.main.ScreensTestSupport.waitUntil
import welvifen.app.ui.main.reel.ReelFragment
import welvifen.app.ui.main.watch.WatchFragment

@RunWith(RobolectricTestRunner::class)
class ScreensWatchTest {

    @After
    fun clearFaults() = StandInServer.clearFaults()

    private fun openWatch(main: MainActivity): WatchFragment {
        main.requireViewById<BottomNavigationView>(R.id.bottom_nagivation).selectedItemId = R.id.watch
        waitUntil { main.supportFragmentManager.fragments.lastOrNull() is WatchFragment }
        return main.supportFragmentManager.fragments.last() as WatchFragment
    }

    private fun rowsOf(watch: WatchFragment, type: PageBuildItemType): Int =
        (0 until watch.pageAdapter.itemCount).count { watch.pageAdapter.getItemViewType(it) == type.ordinal }

    @Test
    fun watchTabShowsReelsAndMemesAndFiltersByTag() {
        loadInitialData()
        val watch = openWatch(startMain().get())
        waitUntil { watch.viewModel.loading.value == false && rowsOf(watch, PageBuildItemType.ReelRowInfo) > 0 }

        // Two visible reels make one row; the two memes with an image fill the meme slider.
        assertEquals(1, rowsOf(watch, PageBuildItemType.ReelRowInfo))
        assertEquals(listOf("m2", "m1").sorted(), watch.viewModel.shownMemes.value!!.map { it.id }.sorted())

        // A tag of the filter row loads the memes of that tag only.
        val tag = watch.watchOverviewFilters.indexOfFirst { it.title == "Comedy" }
        watch.onTagClicked(tag)
        waitUntil { watch.viewModel.loading.value == false }
        assertEquals(listOf("m1"), watch.viewModel.shownMemes.value!!.map { it.id })
    }

    @Test
    fun reelOpensByIdAndPlays() {
        loadInitialData()
        val main = startMain().get()
        val reel = main.open(ReelFragment("v1"))
        val pager = reel.requireView().requireViewById<ViewPager2>(R.id.videosViewPager)
        waitUntil { pager.adapter?.itemCount == 1 }
        val recycler = pager.getChildAt(0) as RecyclerView
        waitUntil { recycler.findViewHolderForAdapterPosition(0) != null }
        assertEquals(
            "Backstage with Anna",
            recycler.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<android.widget.TextView>(R.id.videoTitle).text
        )
    }

    @Test
    fun failedWatchLoadOffersRetry() {
        loadInitialData()
        StandInServer.fail("app-api.ms.broadcaster.example/v1/app/flexibleentities", 500)
        openWatch(startMain().get())
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog())
    }
}
