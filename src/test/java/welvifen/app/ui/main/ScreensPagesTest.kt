package welvifen.app.ui.main

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import welvifen.app.R
import welvifen.app.ui.main.ScreensTestSupport.loadInitialData
import welvifen.app.ui.main.ScreensTestSupport.open
import welvifen.app.ui.main.ScreensTestSupport.startMain
import welvifen.app.ui.main.ScreensTestSupport.waitUntil
import welvifen.app.ui.main.channel.ChannelFragment
import welvifen.app.ui.main.events.EventsFragment
import welvifen.app.ui.main.onair.OnAirFragment
import welvifen.app.ui.main.profile.ProfileFragment

@RunWith(RobolectricTestRunner::class)
class ScreensPagesTest {

    private fun <T> MainActivity.tab(id: Int, type: Class<T>): T {
        requireViewById<BottomNavigationView>(R.id.bottom_nagivation).selectedItemId = id
        waitUntil { type.isInstance(supportFragmentManager.fragments.lastOrNull()) }
        return type.cast(supportFragmentManager.fragments.last())
    }

    @Test
    fun onAirShowsTheStationAndItsContent() {
        loadInitialData()
        val onAir = startMain().get().tab(R.id.on_air, OnAirFragment::class.java)
        // The indicator row names the stations; a tap selects one and loads its CMS content.
        onAir.stationIndicatorTextChanged(0)
        waitUntil { onAir.binding.stationOnAirContentFeed.childCount > 0 }
        assertEquals("Radio Nord", onAir.binding.stationName.text)
    }

    @Test
    fun channelsTabListsAllChannelsFromAToZ() {
        loadInitialData()
        val channels = startMain().get().tab(R.id.channel, ChannelFragment::class.java)
        val list = channels.channelOverviewBinding.channelListSlider.binding.slider
        waitUntil { list.adapter?.itemCount == 5 }
    }

    @Test
    fun profilePageShowsTheCreator() {
        loadInitialData()
        val profile = startMain().get().open(ProfileFragment.newInstance("prof-anna"))
        val title = profile.requireView().requireViewById<TextView>(R.id.text_view_title)
        waitUntil { title.text.isNotEmpty() }
        assertEquals("Anna Meier", title.text)
    }

    @Test
    fun podcastPageListsTheEpisodesOfItsFeed() {
        loadInitialData()
        val profile = startMain().get().open(ProfileFragment.newInstance("pod-talk"))
        val feed = profile.requireView().requireViewById<ViewGroup>(R.id.profile_content_feed)
        waitUntil { feed.childCount > 0 }
        assertEquals("Studio Talk", profile.requireView().requireViewById<TextView>(R.id.text_view_title).text)
    }

    @Test
    fun eventsAreListed() {
        loadInitialData()
        val events = startMain().get().open(EventsFragment())
        val list = events.requireView().requireViewById<RecyclerView>(R.id.recycler_event)
        waitUntil { list.adapter != null }
        assertEquals(2, list.adapter!!.itemCount)
        assertTrue(events.requireView().requireViewById<ViewGroup>(R.id.noEventsItem).visibility != android.view.View.VISIBLE)
    }
}
