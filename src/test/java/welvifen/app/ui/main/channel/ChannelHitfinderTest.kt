package welvifen.app.ui.main.channel

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welvifen.app.R
import welvifen.app.models.Song
import welvifen.app.ui.SplashScreenViewModel
import welvifen.app.ui.main.LoadingState
import welvifen.app.ui.main.MainActivity
import welvifen.app.ui.players.RadioService
import welvifen.app.ui.widgets.ListItemMediaAdapter
import welvifen.app.ui.widgets.Slider

/** The Channels tab's hitfinder: STS credentials, AWS IoT (standin.IotBroker, data in stubs/server/data/hitfinder.json), the song list. */
@RunWith(RobolectricTestRunner::class)
class ChannelHitfinderTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** MainActivity binds RadioService on start, as the system would hand it the service's binder. */
    @Before
    fun registerRadioService() {
        val service = Robolectric.buildService(RadioService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, RadioService::class.java), service.onBind(Intent()))
    }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
            Thread.sleep(20)
        }
    }

    @Test
    fun theHitfinderListsTheSongOnEachChannelAndFollowsTheUpdates() {
        var loaded: LoadingState<Unit>? = null
        SplashScreenViewModel(app).loadInitialData { loaded = it }
        waitUntil { loaded != null }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        activity.findViewById<BottomNavigationView>(R.id.bottom_nagivation)!!.selectedItemId = R.id.channel
        waitUntil { (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? ChannelFragment)?.isResumed == true }
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as ChannelFragment
        fragment.binding.textToggle.getChildAt(1).performClick()
        val slider = fragment.binding.contentContainer.findViewById<Slider>(R.id.channel_hitfinder_hit_slider)!!
        val songs = { (slider.binding.slider.adapter as ListItemMediaAdapter).getMediaItems().map { it as Song } }

        waitUntil { songs().size == 3 }
        assertEquals(listOf("hits: Golden Hour by Sam & the Lights", "lounge: Soft Rain by Ivy Lane", "urban: City Lights by MC Rowan"),
            songs().map { "${it.parent?.id}: ${it.name} by ${it.artist}" }.sorted())
        waitUntil { songs().any { it.name == "Slow Dance" } }
        assertEquals("https://images.station.example/covers/500x500-c-q40/late-train.png", songs().first { it.parent?.id == "hits" }.imageURL)
    }
}
