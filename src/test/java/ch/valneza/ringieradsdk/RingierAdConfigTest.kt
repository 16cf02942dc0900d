/*
 * Checks the ad SDK's configuration surface under Robolectric: loading the bundled config asset,
 * replacing it with a remotely fetched config, finding placements by name or alias, the debug and
 * test flags, and decoding a stored consent string. Before each test,
 * RingierAdTestSupport.startWithAssetConfig starts or reloads the process-wide SDK and waits until
 * the asset config and the Xandr SDK are ready. After each test, reset clears the flags, the
 * global keywords and the context. Asynchronous answers are awaited by polling against a
 * wall-clock deadline while idling the main looper, so callbacks posted to it get to run.
 */
package ch.valneza.ringieradsdk

import android.util.Base64
import ch.valneza.ringieradsdk.external.error.RingierAdError
import ch.valneza.ringieradsdk.external.utils.RingierAdConsentManager
import ch.valneza.ringieradsdk.internal.di.RingierAdServiceLocator
import com.appnexus.opensdk.XandrAd
import com.google.android.gms.ads.MobileAds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RingierAdConfigTest {

    @Before
    fun start() = RingierAdTestSupport.startWithAssetConfig()

    @After
    fun reset() = RingierAdTestSupport.reset()

    @Test
    fun startLoadsTheAssetConfigAndStartsTheAdSdks() {
        var completion: ch.valneza.ringieradsdk.external.models.RingierAdConfigCompletion? = null
        // start() has already loaded the config, so this callback is expected to run before
        // getAdConfig returns; if it has not, the `!!` below throws.
        RingierAd.getAdConfig { completion = it }

        assertTrue(RingierAd.isInitialised())
        assertNull(completion!!.error)
        assertEquals("energy.ch_de", completion!!.adConfig!!.name)
        // Module names come back in the order the asset lists them.
        assertEquals(listOf("GAM", "AppNexus"), completion!!.adConfig!!.modules!!.map { it.name })
        // plainJson exposes the raw config as a map next to the parsed model, so both are checked
        // against the same name.
        assertEquals("energy.ch_de", completion!!.plainJson!!["name"])
        assertTrue(XandrAd.isInitialised())
        // A non-null initialization status shows that the Google Mobile Ads SDK was started along
        // with Xandr.
        assertNotNull(MobileAds.getInitializationStatus())
    }

    @Test
    fun theRemoteTagManagerConfigReplacesTheAssetOne() {
        // The URL that EnergyApp starts the SDK with, answered by the stand-in server.
        RingierAd.updateConfig("https://cdn.admeira.ch/prod/app_tagmanager/energy.ch_de/1.0.0/android.json")
        var name: String? = null
        // Polls for up to 10 seconds. Each round asks for the current config and idles the main
        // looper for 10 ms so the download's completion can be delivered. The loop stops as soon
        // as the remote name appears.
        val end = System.currentTimeMillis() + 10_000
        while (name != "stand-in remote config" && System.currentTimeMillis() < end) {
            RingierAd.getAdConfig { name = it.adConfig?.name }
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
        }
        assertEquals("stand-in remote config", name)
    }

    @Test
    fun placementConfigIsFoundByNameOrAliasAndMissingOnesAnswerAnError() {
        val answers = mutableListOf<Pair<Map<String, Any?>?, RingierAdError?>>()
        // The arguments are the category and then a placement name or alias; each answer arrives
        // as a map or an error, never read until all three calls have run.
        RingierAd.getPlacementConfig("Channels", "IAV_1") { map, error -> answers += map to error }
        RingierAd.getPlacementConfig("OnAir", "player") { map, error -> answers += map to error }
        RingierAd.getPlacementConfig("Channels", "banner9") { map, error -> answers += map to error }

        // Placement settings are a nested map inside the placement's map.
        assertEquals("84242", (answers[0].first!!["setting"] as Map<*, *>)["teadsPlacementId"])
        assertNull(answers[0].second)
        assertEquals("player", answers[1].first!!["alias"])
        // allowedSizes is a list of maps, each holding a "sizes" entry; single() also asserts that
        // there is exactly one.
        assertEquals(listOf("300x250"), (answers[1].first!!["allowedSizes"] as List<*>).map { (it as Map<*, *>)["sizes"] }.single())
        assertNull(answers[2].first)
        // An unknown placement gets a null map together with this error message.
        assertEquals("The category or placement does not exist.", answers[2].second!!.message)
    }

    @Test
    fun debugAndTestModeAreStored() {
        RingierAd.setDebugMode(true)
        RingierAd.setTestMode(true)
        assertTrue(RingierAd.isDebugMode() && RingierAd.isTestMode())
        RingierAd.setDebugMode(false)
        RingierAd.setTestMode(false)
        assertTrue(!RingierAd.isDebugMode() && !RingierAd.isTestMode())
    }

    @Test
    fun storedConsentStringIsDecodedByTheDecoderService() {
        // A TC string v2: version 2, CMP 300, language DE, then zeros up to its 213 core bits.
        val bits = "000010" + "0".repeat(72) + "000100101100" + "0".repeat(18) + "000011" + "000100"
        // padEnd rounds the 213 core bits up to 216, which is 27 bytes. Each 8-character chunk is
        // parsed in base 2 into one byte, and the bytes are encoded as URL-safe Base64 without
        // padding or line wrapping.
        val tc = Base64.encodeToString(bits.padEnd(216, '0').chunked(8).map { it.toInt(2).toByte() }.toByteArray(),
            Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        var decoded: Map<String, Any>? = null
        val end = System.currentTimeMillis() + 10_000
        // Each attempt waits up to 2 seconds for the decoder's callback. Attempts repeat for up to
        // 10 seconds until the result carries a cmpId.
        while (decoded?.get("cmpId") == null && System.currentTimeMillis() < end) {
            // The answer to an earlier test's string may still land in the decoder's cache: start from a cleared one.
            RingierAdConsentManager.clearTCString()
            RingierAdConsentManager.setTCString(tc)
            decoded = null
            RingierAdServiceLocator.provideConsentDecoder().decodeConsentString { result, _ -> decoded = result }
            val until = System.currentTimeMillis() + 2_000
            while (decoded == null && System.currentTimeMillis() < until) ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
        }

        // Decoded numbers arrive as Double, so the CMP id is compared as 300.0.
        assertEquals(300.0, decoded!!["cmpId"])
        assertEquals("DE", decoded!!["consentLanguage"])
        // The string is cleared again so that later tests do not start with it stored.
        RingierAdConsentManager.clearTCString()
    }
}
