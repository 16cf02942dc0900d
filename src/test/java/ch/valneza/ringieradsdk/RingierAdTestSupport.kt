package ch.valneza.ringieradsdk

import android.os.Looper
import com.appnexus.opensdk.XandrAd
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Starts the SDK as EnergyApp does, but on the bundled config asset (an empty config URL), and waits for it. */
object RingierAdTestSupport {
    fun startWithAssetConfig() {
        // The config callback may come on another thread, so a latch waits for it for up to 10 s.
        val loaded = CountDownLatch(1)
        // The SDK is a process-wide singleton: a second start is ignored, so later tests reload the asset.
        if (RingierAd.isInitialised()) RingierAd.updateConfig("")
        else RingierAd.start(RuntimeEnvironment.getApplication(), RingierAd.Configuration("app_config_demo.json", false, ""))
        RingierAd.getAdConfig { loaded.countDown() }
        assertTrue("config loaded", loaded.await(10, TimeUnit.SECONDS))
        val until = System.currentTimeMillis() + 5000
        // The Xandr SDK finishes starting on its own. It is polled with sleeps for up to 5 s, and
        // a timeout does not fail here.
        while (!XandrAd.isInitialised() && System.currentTimeMillis() < until) Thread.sleep(10)
        // Delivers whatever was posted to the main thread during the start.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Undoes the process-wide settings tests change. The SDK itself stays started.
     */
    fun reset() {
        RingierAd.setDebugMode(false)
        RingierAd.setTestMode(false)
        RingierAd.removeGlobalKeywords()
        RingierAd.activateContext(emptyMap())
    }
}
