package welvifen.app.api

import android.os.Looper
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.IotBroker

/** The hitfinder over AWS IoT with the app's STS credentials, against the stand-in broker (data in stubs/server/data/hitfinder.json). */
@RunWith(RobolectricTestRunner::class)
class HitfinderLoaderTest {

    @Before
    fun setUp() {
        IotBroker.startUnlessRunning()
    }

    @Test
    fun theShadowsPlayoutsAndThenItsUpdatesArriveInTheCallback() {
        val loaded = mutableListOf<HitfinderElement>()
        val updated = mutableListOf<HitfinderElement>()
        val loader = HitfinderLoader(EnergyAwsSessionCredentials(SigningInfoManager.loadSigningInfo("hitfinder"), DateTime.now()))
        loader.callback = object : HitfinderLoader.Callback {
            override fun onPlayoutsLoaded(playouts: List<HitfinderElement>) { loaded += playouts }
            override fun onPlayoutsLoadingFailed() {}
            override fun onPlayoutsUpdated(playouts: List<HitfinderElement>) { updated += playouts }
        }

        loader.connect()
        val until = System.currentTimeMillis() + 20_000
        while (updated.size < 2 && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        loader.disconnect()

        assertEquals(listOf("hits: Golden Hour by Sam & the Lights", "lounge: Soft Rain by Ivy Lane", "urban: City Lights by MC Rowan"),
            loaded.map { "${it.channelId}: ${it.title} by ${it.artist}" }.sorted())
        assertEquals("https://images.station.example/covers/500x500-c-q40/golden-hour.png", loaded.first { it.channelId == "hits" }.coverUrl)
        assertEquals(listOf("hits: Late Train by Nora Field", "lounge: Slow Dance by Leo Park"),
            updated.map { "${it.channelId}: ${it.title} by ${it.artist}" })
    }
}
