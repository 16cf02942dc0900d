/*
 * Opens the Channels tab, switches its text toggle to the hitfinder, and checks the hit slider's
 * song list. It first expects one song for each of three channels, then an update that brings a
 * new song. Songs reach the slider asynchronously, so each check waits on the adapter's items. The
 * songs lambda reads those items afresh on every call.
 */
package welvifen.app.ui.main.channel

import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import welvifen.app.R
import welvifen.app.models.Song
import welvifen.app.ui.main.ScreensTestSupport.loadInitialData
import welvifen.app.ui.main.ScreensTestSupport.startMain
import welvifen.app.ui.main.ScreensTestSupport.waitUntil
import welvifen.app.ui.widgets.ListItemMediaAdapter
import welvifen.app.ui.widgets.Slider

/** The Channels tab's hitfinder: STS credentials, AWS IoT (standin.IotBroker, data in stubs/server/data/hitfinder.json), the song list. */
@RunWith(RobolectricTestRunner::class)
class ChannelHitfinderTest {
    @Test
    fun theHitfinderListsTheSongOnEachChannelAndFollowsTheUpdates() {
        loadInitialData()
        val activity = startMain().get()

        activity.findViewById<BottomNavigationView>(R.id.bottom_nagivation)!!.selectedItemId = R.id.channel
        // The tab change is not synchronous, so the test waits until the nav host shows a resumed
        // ChannelFragment before using it.
        waitUntil { (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? ChannelFragment)?.isResumed == true }
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as ChannelFragment
        // Index 1 picks the toggle's second option; the slider is looked up only after this tap.
        fragment.binding.textToggle.getChildAt(1).performClick()
        val slider = fragment.binding.contentContainer.findViewById<Slider>(R.id.channel_hitfinder_hit_slider)!!
        val songs = { (slider.binding.slider.adapter as ListItemMediaAdapter).getMediaItems().map { it as Song } }

        waitUntil { songs().size == 3 }
        // Sorted, so the check does not depend on the order in which the channels' songs arrived.
        assertEquals(listOf("hits: Golden Hour by Sam & the Lights", "lounge: Soft Rain by Ivy Lane", "urban: City Lights by MC Rowan"),
            songs().map { "${it.parent?.id}: ${it.name} by ${it.artist}" }.sorted())
        // Waits for an update that brings a song named Slow Dance. By then, the hits channel's
        // song carries a cover URL with size and quality in its path.
        waitUntil { songs().any { it.name == "Slow Dance" } }
        assertEquals("https://images.station.example/covers/500x500-c-q40/late-train.png", songs().first { it.parent?.id == "hits" }.imageURL)
    }
}
