package ch.valneza.ringieradsdk

import ch.valneza.ringieradsdk.external.error.RingierAdError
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

@RunWith(RobolectricTestRunner::class)
class RingierAdConfigTest {

    @Before
    fun start() = RingierAdTestSupport.startWithAssetConfig()

    @After
    fun reset() = RingierAdTestSupport.reset()

    @Test
    fun startLoadsTheAssetConfigAndStartsTheAdSdks() {
        var completion: ch.valneza.ringieradsdk.external.models.RingierAdConfigCompletion? = null
        RingierAd.getAdConfig { completion = it }

        assertTrue(RingierAd.isInitialised())
        assertNull(completion!!.error)
        assertEquals("energy.ch_de", completion!!.adConfig!!.name)
        assertEquals(listOf("GAM", "AppNexus"), completion!!.adConfig!!.modules!!.map { it.name })
        assertEquals("energy.ch_de", completion!!.plainJson!!["name"])
        assertTrue(XandrAd.isInitialised())
        assertNotNull(MobileAds.getInitializationStatus())
    }

    @Test
    fun placementConfigIsFoundByNameOrAliasAndMissingOnesAnswerAnError() {
        val answers = mutableListOf<Pair<Map<String, Any?>?, RingierAdError?>>()
        RingierAd.getPlacementConfig("Channels", "IAV_1") { map, error -> answers += map to error }
        RingierAd.getPlacementConfig("OnAir", "player") { map, error -> answers += map to error }
        RingierAd.getPlacementConfig("Channels", "banner9") { map, error -> answers += map to error }

        assertEquals("84242", (answers[0].first!!["setting"] as Map<*, *>)["teadsPlacementId"])
        assertNull(answers[0].second)
        assertEquals("player", answers[1].first!!["alias"])
        assertEquals(listOf("300x250"), (answers[1].first!!["allowedSizes"] as List<*>).map { (it as Map<*, *>)["sizes"] }.single())
        assertNull(answers[2].first)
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
}
