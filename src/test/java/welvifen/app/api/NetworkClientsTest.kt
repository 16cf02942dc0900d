/*
 * Runs the app's HTTP clients against a server that the tests start, and reads that server's
 * request log to check what was sent. setUp starts the server only if it is not already running,
 * so the tests share it. tearDown clears the faults that a test added, so the next test gets
 * normal answers. REST calls go through httpClient with Retrofit, CMS queries go through
 * apolloClient, and the feedback test builds its own OkHttp client around the signing interceptor.
 */
package welvifen.app.api

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloHttpException
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.StandInServer
import welvifen.app.GetCardTeasersQuery
import welvifen.app.GetModeratorCollectionQuery
import welvifen.app.type.CardTeaserFilter
import welvifen.app.type.SysFilter
import welvifen.app.ui.main.connect.Feedback

/** The app's own clients against the stand-in server (stubs/server, data in stubs/server/data). */
@RunWith(RobolectricTestRunner::class)
class NetworkClientsTest {

    @Before
    fun setUp() {
        StandInServer.startUnlessRunning()
    }

    @After
    fun tearDown() {
        StandInServer.clearFaults()
    }

    @Test
    fun restServiceThroughHttpClientFiltersByTagAndSendsThePhoneUserAgent() = runBlocking {
        val memes = httpClient.create(GetMemesService::class.java).getMemesByTag("cat-comedy").data

        assertEquals(listOf("m1"), memes.map { it.id })
        assertEquals("cat-comedy", memes[0].category?.contentful_entity_id)
        assertEquals(listOf("prof-anna"), memes[0].creators.map { it.contentful_entity_id })
        // Each logged request is a map of its parts, and last picks the newest one for this path,
        // so earlier calls in the run do not matter.
        val request = StandInServer.requests().last { it["path"] == "/v1/app/flexibleentities" }
        assertTrue(request["query"].toString().contains("include_tags=cat-comedy"))
        // The client must have sent this exact User-Agent value.
        assertEquals("Mozilla/5.0 (Linux; U; Android-phone)", request["userAgent"])
    }

    @Test
    fun graphQlQueryThroughApolloClientReadsTheCmsItems() = runBlocking {
        val moderators = apolloClient.query(GetModeratorCollectionQuery()).await().data!!.profileCollection!!.items

        assertEquals(listOf("Anna Meier", "Ben Keller", "Carla Rossi"), moderators.map { it!!.title })
        assertEquals("prof-anna", moderators[0]!!.sys.id)
        assertEquals("https://images.station.example/profiles/anna.png", moderators[0]!!.image!!.url)
    }

    @Test
    fun graphQlFilterBySysIdAndFragmentsOnTypename() = runBlocking {
        // Each level is wrapped in Input.optional so that Apollo sends it, which gives a filter on
        // sys.id being in a one-element list.
        val filter = CardTeaserFilter(sys = Input.optional(SysFilter(id_in = Input.optional(listOf("ct-podcast")))))
        val items = apolloClient.query(GetCardTeasersQuery(Input.optional(filter))).await()
            .data!!.cardTeaserCollection!!.items

        assertEquals(listOf("Listen to Studio Talk"), items.map { it!!.appTitle })
        // The target is reached through two nested fragments, and its type is chosen by
        // __typename: it is a Podcast here, so asPage is null.
        val target = items[0]!!.link!!.fragments.linkInfo.targetPage!!.fragments.linkTargetPage
        assertEquals("pod-talk", target.asPodcast!!.sys.id)
        assertNull(target.asPage)
    }

    @Test
    fun serverErrorsSurfaceAsTheClientsErrors() = runBlocking {
        // The server then answers this host and path with the given status until tearDown clears
        // the fault.
        StandInServer.fail("graphql.cms.example/graphql", 503)
        StandInServer.fail("app-api.ms.broadcaster.example/v1/app/flexibleentities", 500)

        try {
            apolloClient.query(GetModeratorCollectionQuery()).await()
            // This line is reached only if no exception was thrown, so a call that succeeds fails
            // the test.
            fail("expected an ApolloHttpException")
        } catch (e: ApolloHttpException) {
            // Apollo reports an answer outside 2xx as an ApolloHttpException that carries the HTTP
            // code.
            assertEquals(503, e.code())
        }
        try {
            httpClient.create(GetMemesService::class.java).getMemes()
            fail("expected an HttpException")
        } catch (e: HttpException) {
            // A Retrofit suspend call throws HttpException for an answer outside 2xx.
            assertEquals(500, e.code())
        }
    }

    @Test
    fun signedFeedbackCarriesTheSignatureThatTheServerAccepts() = runBlocking {
        val client = OkHttpClient.Builder()
            .addInterceptor(BroadcastManagerSigningInterceptor(SigningInfoManager, "mail-app"))
            .build()
        // The MoshiConverterFactory built on jsonConverter reads the JSON answer into the list
        // whose first status is checked below.
        val service = Retrofit.Builder().client(client).baseUrl("https://api.broadcaster.example/")
            .addConverterFactory(MoshiConverterFactory.create(jsonConverter)).build()
            .create(FeedbackService::class.java)

        val answer = service.submitFeedback(Feedback("lena@example.org", "More jazz, please", "Music"))

        assertEquals("sent", answer[0].status)
        val log = StandInServer.requests()
        // Before the mail request, the signing step must have asked this host for a token under
        // /sts/mail-app.
        assertTrue(log.any { it["host"] == "api.station.example" && it["path"] == "/sts/mail-app" })
        // The server notes its signature check on each mail request, and only the newest mail
        // request is checked.
        assertEquals("signature ok", log.last { it["path"] == "/mail/send/play" }["note"])
    }
}
