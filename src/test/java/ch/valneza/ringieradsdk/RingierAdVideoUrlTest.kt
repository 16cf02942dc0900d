/*
 * Checks the video ad URLs that the SDK builds from one set of video params: the normal VAST URL,
 * the server-side insertion variant (as a map, through a callback and as a URL string), the VMAP
 * URL and the Google DAI parameters. Hosts, member id, inventory-code prefix and the DAI ad unit
 * path all come from the asset config loaded in @Before. Consent is set through
 * RingierAdConsentManager and keywords through global, context and placement calls. @After clears
 * the consent string and the GDPR flag before the shared reset, so no test leaks this state into
 * the next.
 */
package ch.valneza.ringieradsdk

import android.net.Uri
import ch.valneza.ringieradsdk.external.models.RingierAdGoogleDAIParams
import ch.valneza.ringieradsdk.external.models.RingierAdVastCompletion
import ch.valneza.ringieradsdk.external.models.RingierAdVideoUrlParams
import ch.valneza.ringieradsdk.external.utils.RingierAdConsentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URLDecoder

@RunWith(RobolectricTestRunner::class)
class RingierAdVideoUrlTest {

    /**
     * The "nope" format matches no configured placement and is absent from the VMAP formats value
     * checked below. The list-valued custom keyword is sent comma-joined.
     */
    private val video = RingierAdVideoUrlParams(
        placementOrAlias = "video1",
        contextId = "Watch",
        formats = listOf("banner1", "video1", "nope"),
        adBreaks = "pre",
        vType = "vod",
        customKeywords = mapOf("topic" to listOf("news", "sport")),
    )

    @Before
    fun start() = RingierAdTestSupport.startWithAssetConfig()

    @After
    fun reset() {
        // Consent is reset here because RingierAdTestSupport.reset only clears flags, keywords and
        // context.
        RingierAdConsentManager.clearTCString()
        RingierAdConsentManager.setGDPRApplies(false)
        RingierAdTestSupport.reset()
    }

    @Test
    fun vastUrlCarriesPlacementConsentAndMergedKeywords() {
        RingierAdConsentManager.setGDPRApplies(true)
        RingierAdConsentManager.setTCString("CONSENT")
        RingierAd.setGlobalKeywords(mapOf("admforce" to "qa", "genre" to "pop"))
        RingierAd.activateContext(mapOf("genre" to "rock"))
        RingierAd.addContextKeywords("video1", mapOf("slot" to "pre"))

        // The URL is rebuilt from the current consent and keyword state on every call, which the
        // second call below relies on.
        val url = Uri.parse(RingierAd.getNormalVAST(video))

        assertEquals("ib.adnxs.com", url.host)
        assertEquals("/ptv", url.path)
        // The inventory code joins the config name, the platform section, the context id and the
        // placement with underscores.
        assertEquals("energy.ch_de_MobileAppAndroid_Watch_video1", url.getQueryParameter("inv_code"))
        assertEquals("9693", url.getQueryParameter("member"))
        assertEquals("welvifen.app", url.getQueryParameter("appid"))
        assertEquals("1", url.getQueryParameter("gdpr"))
        assertEquals("CONSENT", url.getQueryParameter("gdpr_consent"))
        // Every keyword goes out as a query parameter named kw_ followed by its key.
        assertEquals("energy.ch", url.getQueryParameter("kw_publisher"))
        assertEquals("MobileAppAndroid_Watch", url.getQueryParameter("kw_section"))
        // The list ["news", "sport"] becomes the single value "news,sport".
        assertEquals("news,sport", url.getQueryParameter("kw_topic"))
        assertEquals("qa", url.getQueryParameter("kw_admforce"))
        // Context keywords win over global ones; placement keywords come prefixed.
        assertEquals("rock", url.getQueryParameter("kw_genre"))
        // Keywords added for placement "video1" get the key prefix keyword-placement-, so "slot"
        // arrives as kw_keyword-placement-slot.
        assertEquals("pre", url.getQueryParameter("kw_keyword-placement-slot"))

        // Removing one global keyword and clearing the TC string must drop their parameters from
        // the next URL, while the other parameters stay.
        RingierAd.removeGlobalKeyword("admforce")
        RingierAdConsentManager.clearTCString()
        val after = Uri.parse(RingierAd.getNormalVAST(video))
        assertNull(after.getQueryParameter("kw_admforce"))
        assertNull(after.getQueryParameter("gdpr_consent"))
    }

    @Test
    fun ssaiAndVmapUseTheirEndpoints() {
        var completion: RingierAdVastCompletion? = null
        // The callback form and the returning form are both called, so the test can check that
        // they agree.
        RingierAd.getSSAIVASTJson(video) { completion = it }
        val ssai = RingierAd.getSSAIVASTJson(video)!!

        // In the map, the endpoint is held without a scheme; the string form at the assertion
        // below adds https and the query.
        assertEquals("ib.adnxs.com/ssptv", ssai["url"])
        assertEquals("energy.ch_de_MobileAppAndroid_Watch_video1", (ssai["queryString"] as Map<*, *>)["inv_code"])
        assertEquals(ssai["url"], completion!!.queryParams!!["url"])
        assertTrue(RingierAd.getSSAIVAST(video)!!.startsWith("https://ib.adnxs.com/ssptv?"))

        // The global keyword is set before the VMAP call to show that it lands in the packed t
        // parameter together with the custom keywords.
        RingierAd.setGlobalKeywords(mapOf("genre" to "pop"))
        val vmap = Uri.parse(RingierAd.getVMAPVAST(video))
        assertEquals("/vmap", vmap.path)
        assertEquals("energy.ch", vmap.getQueryParameter("publisher"))
        assertEquals("de", vmap.getQueryParameter("language"))
        assertEquals("Watch", vmap.getQueryParameter("channel"))
        assertEquals("banner1,video1", vmap.getQueryParameter("formats"))
        assertEquals("pre", vmap.getQueryParameter("adbreaks"))
        assertEquals("vod", vmap.getQueryParameter("vtype"))
        // t carries all keywords as one form-encoded string, so the comma in "news,sport" appears
        // as %2C.
        val t = vmap.getQueryParameter("t")!!
        assertTrue(t, t.contains("genre=pop") && t.contains("topic=news%2Csport"))
    }

    @Test
    fun googleDaiParamsFillOnlyTheConfiguredCustomParams() {
        RingierAdConsentManager.setGDPRApplies(true)
        val dai = RingierAd.getGoogleDAI(
            RingierAdGoogleDAIParams("video1", "Watch", mapOf("topic" to listOf("news"), "other" to listOf("x")))
        )!!

        assertEquals("vast", dai["output"])
        assertEquals("1", dai["gdpr"])
        assertEquals("ADID", dai["idtype"])
        assertEquals(
            "/21799830/energy.ch_de/energy.ch_de_MobileAppAndroid/energy.ch_de_MobileAppAndroid_Watch/energy.ch_de_MobileAppAndroid_Watch_video1",
            dai["iu"]
        )
        // cust_params is a form-encoded string; it is split on & and each value is URL-decoded
        // before the checks.
        val custParams = (dai["cust_params"] as String).split("&")
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        assertEquals("news", custParams["topic"])
        // "other" is not among the configured custom params, so it is dropped, while "topic" is
        // kept.
        assertFalse(custParams.containsKey("other"))
        assertEquals("video1", custParams["format"])
        assertEquals("MobileAppAndroid_Watch", custParams["section"])

        // A non-video placement and an unknown context both make getGoogleDAI return null.
        assertNull(RingierAd.getGoogleDAI(RingierAdGoogleDAIParams("banner1", "Watch")))
        assertNull(RingierAd.getGoogleDAI(RingierAdGoogleDAIParams("video1", "Nowhere")))
    }
}
