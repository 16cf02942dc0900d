/*
 * Checks the CMS-driven screens of the main activity under Robolectric: the On Air tab and its
 * hosts, the channels tab, a page link from the home feed, and profile pages for podcasts,
 * formats, shows and categories. It also covers the home live bar and the events list. Each test
 * loads initial data, starts the main activity and opens a screen through the tab, more or open
 * helpers. It then waits for content that arrives asynchronously before asserting on texts found
 * in the view tree. Some tests set faults on StandInServer or inspect its recorded requests, and
 * several recreate the activity to check that a screen rebuilds itself.
 */
package welvifen.app.ui.main

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import welvifen.app.R
import welvifen.app.ui.main.ScreensTestSupport.loadInitialData
import welvifen.app.ui.main.ScreensTestSupport.more
import welvifen.app.ui.main.ScreensTestSupport.open
import welvifen.app.ui.main.ScreensTestSupport.shown
import welvifen.app.ui.main.ScreensTestSupport.startMain
import welvifen.app.ui.main.ScreensTestSupport.tab
import welvifen.app.ui.main.ScreensTestSupport.texts
import welvifen.app.ui.main.ScreensTestSupport.top
import welvifen.app.ui.main.ScreensTestSupport.waitUntil
import welvifen.app.ui.main.channel.ChannelFragment
import welvifen.app.ui.main.events.EventsFragment
import welvifen.app.ui.main.home.HomeFragment
import welvifen.app.ui.main.onair.OnAirFragment
import welvifen.app.ui.main.home.LivePopup
import welvifen.app.ui.main.onair.moderators.ModeratorsFragment
import welvifen.app.ui.main.page.PageFragment
import welvifen.app.ui.main.profile.ProfileFragment
import welvifen.app.ui.players.ChannelPlayer
import welvifen.app.ui.widgets.ListItemCategoryAdapter

@RunWith(RobolectricTestRunner::class)
class ScreensPagesTest {

    /**
     * StandInServer is reached through static calls, so a fault set with fail would stay in place
     * for later tests unless it is cleared after each one.
     */
    @After
    fun clearFaults() = StandInServer.clearFaults()

    @Test
    fun onAirShowsTheStationItsHostsAndContentAndOpensTheHostsProfile() {
        loadInitialData()
        val main = startMain().get()
        val onAir = main.tab(R.id.on_air, OnAirFragment::class.java)
        // The indicator row names the stations; a tap selects one and loads its CMS content.
        onAir.binding.stationIndicators.getChildAt(0).performClick()
        // The tap starts the content load; waiting for the first feed child keeps the asserts from
        // running against an empty feed.
        waitUntil { onAir.binding.stationOnAirContentFeed.childCount > 0 }
        assertEquals("Radio Nord", onAir.binding.stationName.text)
        assertEquals("Morning Show", onAir.binding.stationDescription.text)
        assertTrue("About us" in texts(onAir.binding.stationOnAirContentFeed))

        // Of the station's two hosts, Anna has a profile in the CMS; her chip opens it.
        assertEquals(1, onAir.binding.stationModeratorsLayout.childCount)
        onAir.binding.stationModeratorsLayout.getChildAt(0).performClick()
        val profile = main.top(ProfileFragment::class.java)
        val title = profile.requireView().requireViewById<TextView>(R.id.text_view_title)
        // The title stays empty until the profile has loaded, so the wait is on a non-empty title.
        waitUntil { title.text.isNotEmpty() }
        assertEquals("Anna Meier", title.text)
    }

    @Test
    fun onAirOpensWithFewerThanThreeStations() {
        loadInitialData()
        // The start's reload of the stations fails, so the two stations set here stay.
        StandInServer.fail("app-api.ms.broadcaster.example/v1/app/stations", 500)
        val main = startMain().get()
        val shared = ViewModelProvider(main)[SharedViewModel::class.java]
        // The array is cut to two before the On Air tab is opened, so the tab builds its
        // indicators from two stations only.
        shared.stations = shared.stations.take(2).toTypedArray()

        val onAir = main.tab(R.id.on_air, OnAirFragment::class.java)
        assertEquals("Radio Nord", onAir.binding.stationName.text)
        // No assertion follows: the test passes as long as selecting the second of two stations
        // throws nothing.
        onAir.binding.stationIndicators.getChildAt(1).performClick()
    }

    @Test
    fun channelsTabShowsItsPageAndTheChannelsFromAToZ() {
        loadInitialData()
        val main = startMain().get()
        val channels = main.tab(R.id.channel, ChannelFragment::class.java)
        val overview = channels.channelOverviewBinding
        waitUntil { overview.channelContentFeed.childCount > 0 }
        assertTrue("Channels" in texts(overview.channelContentFeed))
        // Its category feed shows each of its two categories once.
        fun categories(v: View): RecyclerView.Adapter<*>? = (v as? RecyclerView)?.adapter?.takeIf { it is ListItemCategoryAdapter }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { categories(g.getChildAt(it)) } }
        // categories searches depth first. A RecyclerView whose adapter is a
        // ListItemCategoryAdapter returns that adapter, while any other RecyclerView falls through
        // the ?: to the ViewGroup branch, where its children are searched in order. A plain view
        // gives null.
        assertEquals(2, categories(overview.channelContentFeed)!!.itemCount)

        // "Alle": the channels (without logo none) by name; a tap plays one in the channel player.
        overview.channelOverviewToggle.requireViewById<View>(R.id.rightItem).performClick()
        val list = overview.channelListSlider.binding.slider
        // Positions 0 to 2 are read below with !!, and the wait is on the last of them.
        waitUntil { list.findViewHolderForAdapterPosition(2) != null }
        assertEquals(listOf("Hits", "Lounge", "Urban"), (0..2).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.requireViewById<TextView>(R.id.list_item_media_overview_description).text.toString()
        })
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertNotNull(main.shown<ChannelPlayer>("ChannelPlayer"))
    }

    /** The first text view under [view] that shows [text]. */
    private fun find(view: View, text: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun pageLinkOpensTheCmsPage() {
        loadInitialData()
        val controller = startMain()
        val main = controller.get()
        // The home screen lives in the navigation host; its feed ends with a link to the events page.
        waitUntil { main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is HomeFragment } }
        val home = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<HomeFragment>().single()
        val feed = home.requireView().requireViewById<ViewGroup>(R.id.appHomeContentFeed)
        // find matches the whole text exactly; the click that follows goes to the text view's
        // parent rather than to the text view itself.
        waitUntil { find(feed, "All events") != null }
        (find(feed, "All events")!!.parent as View).performClick()

        val page = main.top(PageFragment::class.java)
        val content = page.requireView().requireViewById<ViewGroup>(R.id.pageContentFeed)
        waitUntil { "About us" in texts(content) }

        // A rotation rebuilds the page from its arguments.
        val restored = controller.recreate().get().top(PageFragment::class.java)
        // The restored fragment is a new instance with a new view, so its content is looked up in
        // its own view and waited for again.
        waitUntil { "About us" in texts(restored.requireView().requireViewById(R.id.pageContentFeed)) }
    }

    @Test
    fun podcastPageListsTheEpisodesOfItsFeed() {
        loadInitialData()
        // Each profile test builds ProfileFragment from a single id and hands it to open; the
        // tests differ only in that id and in the texts they expect.
        val profile = startMain().get().open(ProfileFragment.newInstance("pod-talk"))
        val feed = profile.requireView().requireViewById<ViewGroup>(R.id.profile_content_feed)
        // Waiting on one episode title covers the feed load; the page title and the other episode
        // are then checked without further waiting.
        waitUntil { "Episode 2: On air at dawn" in texts(feed) }
        assertEquals("Studio Talk", profile.requireView().requireViewById<TextView>(R.id.text_view_title).text)
        assertTrue("Episode 1: First words" in texts(feed))
    }

    @Test
    fun podcastPageWithoutBodyBlocksListsTheEpisodesOfItsFeed() {
        loadInitialData()
        val profile = startMain().get().open(ProfileFragment.newInstance("pod-charts"))
        val feed = profile.requireView().requireViewById<ViewGroup>(R.id.profile_content_feed)
        // With no body blocks on the page, the only thing waited for is an item from the podcast's
        // feed.
        waitUntil { "Charts of the week" in texts(feed) }
    }

    @Test
    fun formatPageShowsItsHosts() {
        loadInitialData()
        val profile = startMain().get().open(ProfileFragment.newInstance("fmt-morning"))
        val title = profile.requireView().requireViewById<TextView>(R.id.text_view_title)
        waitUntil { title.text.isNotEmpty() }
        assertEquals("Morning Show", title.text)
        // The creator list can hold blank texts, which are filtered out; the remaining names must
        // come in this order.
        assertEquals(listOf("Anna Meier", "Ben Keller"), texts(profile.requireView().requireViewById(R.id.profile_creator_list)).filter { it.isNotBlank() })
    }

    @Test
    fun showPageShowsItsHostsAndFeed() {
        loadInitialData()
        val profile = startMain().get().open(ProfileFragment.newInstance("show-breakfast"))
        val title = profile.requireView().requireViewById<TextView>(R.id.text_view_title)
        waitUntil { title.text.isNotEmpty() }
        assertEquals("Breakfast Club", title.text)
        assertEquals(listOf("Anna Meier", "Carla Rossi"), texts(profile.requireView().requireViewById(R.id.profile_creator_list)).filter { it.isNotBlank() })
        waitUntil { "Studio Talk" in texts(profile.requireView().requireViewById(R.id.profile_content_feed)) }
    }

    @Test
    fun categoryPageAddsTheVideosAndMemesOfItsTagAndOtherCategories() {
        loadInitialData()
        val profile = startMain().get().open(ProfileFragment.newInstance("cat-comedy"))
        val feed = profile.requireView().requireViewById<ViewGroup>(R.id.profile_content_feed)
        waitUntil { "Prank call" in texts(feed) }
        assertTrue(texts(feed).containsAll(listOf("Alle Videos zu Comedy", "Alle Memes zu Comedy", "Weitere Kategorien")))
        // Each recorded request is turned into "path?query", so the checks below can match on a
        // path prefix and on single query parameters.
        val asked = StandInServer.requests().map { "${it["path"]}?${it["query"]}" }
        // The meme request must carry both the meme type and the category's own id as its tag.
        assertTrue(asked.any { it.startsWith("/v1/app/flexibleentities?") && "types=meme" in it && "include_tags=cat-comedy" in it })
        assertTrue(asked.any { it.startsWith("/v1/app/categories/random/") })
    }

    @Test
    fun homesLiveBarMoreButtonListsAllHosts() {
        loadInitialData()
        val controller = startMain()
        var main = controller.get()
        var bar = main.requireViewById<ViewGroup>(R.id.home_now_live_slider)
        // list returns the first RecyclerView met in a depth-first walk under the live bar, or
        // null if there is none.
        fun list(v: View): RecyclerView? = v as? RecyclerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        // The ?: 0 keeps the wait going while no list or adapter exists yet.
        waitUntil { (list(bar)?.adapter?.itemCount ?: 0) > 1 }

        // A live host opens its sheet, which a rotation rebuilds from its arguments.
        waitUntil { list(bar)!!.findViewHolderForAdapterPosition(0) != null }
        list(bar)!!.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.image_view_now_live).performClick()
        // The popup's name is kept so it can be compared with the one shown by the recreated
        // popup.
        val name = main.shown<LivePopup>("FacebookPopup").requireView().requireViewById<TextView>(R.id.livePopupName).text
        main = controller.recreate().get()
        main.shown<LivePopup>("FacebookPopup").apply {
            assertEquals(name, requireView().requireViewById<TextView>(R.id.livePopupName).text)
            dismiss()
        }
        // After recreate, the old views belong to the destroyed activity, so the live bar is
        // looked up again on the new one.
        bar = main.requireViewById(R.id.home_now_live_slider)
        waitUntil { (list(bar)?.adapter?.itemCount ?: 0) > 1 }
        // The more button is looked for only after scrolling to the last item, and the wait is on
        // it appearing anywhere in the activity.
        list(bar)!!.apply { scrollToPosition(adapter!!.itemCount - 1) }
        waitUntil { main.findViewById<View>(R.id.list_item_moderator_live_more_button) != null }
        main.requireViewById<View>(R.id.list_item_moderator_live_more_button).performClick()
        val hosts = main.top(ModeratorsFragment::class.java)
        waitUntil { hosts.isResumed }
        assertTrue(texts(hosts.requireView()).containsAll(listOf("Anna Meier", "Ben Keller", "Carla Rossi")))
        // The restored ModeratorsFragment loads again, so its names are waited for rather than
        // asserted at once.
        val restored = controller.recreate().get().top(ModeratorsFragment::class.java)
        waitUntil { texts(restored.requireView()).containsAll(listOf("Anna Meier", "Ben Keller", "Carla Rossi")) }
    }

    @Test
    fun eventsAreListed() {
        loadInitialData()
        val events = startMain().get().more(R.id.eventsButton, EventsFragment::class.java)
        val list = events.requireView().requireViewById<RecyclerView>(R.id.recycler_event)
        // The wait is on the adapter being set; its count of 2 is then read directly.
        waitUntil { list.adapter != null }
        assertEquals(2, list.adapter!!.itemCount)
        assertFalse(events.requireView().requireViewById<View>(R.id.noEventsItem).isShown)

        // A tap opens the event's page on the website.
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.eventCard).performClick()
        // The tap starts an activity, read back from the shadow activity, whose data must be the
        // event's page on the website.
        assertEquals("https://station.example/events/live-in-the-park", shadowOf(events.requireActivity()).nextStartedActivity.data.toString())
    }
}
