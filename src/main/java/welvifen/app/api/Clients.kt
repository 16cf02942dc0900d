package welvifen.app.api

import android.app.ActivityThread
import com.apollographql.apollo.ApolloClient
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import org.joda.time.DateTime
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import welvifen.app.ui.main.channel.EnergyAwsSigner

/**
 * The CMS's GraphQL endpoint, which every query class goes to through [apolloClient].
 */
const val CMS_GRAPHQL_URL: String = "https://graphql.cms.example/graphql"

/**
 * Retrofit needs a base URL, but every service names its absolute URL, so this one is never used on its own.
 */
private const val API_BASE_URL: String = "https://app-api.ms.broadcaster.example/"

/**
 * The JSON reader of the REST answers; the Kotlin adapter fills the models' constructor defaults.
 */
val jsonConverter: Moshi = Moshi.Builder()
    .add(KotlinJsonAdapterFactory())
    .build()

/**
 * One shared GraphQL client on a plain OkHttp client; neither the User-Agent nor the signing
 * interceptor is added here.
 */
val apolloClient: ApolloClient = ApolloClient.builder()
    .serverUrl(CMS_GRAPHQL_URL)
    .okHttpClient(OkHttpClient.Builder().build())
    .build()

/**
 * Built on first access rather than at load, so the running application is read only when first
 * needed.
 */
val httpClient: Retrofit by lazy { getHttpClient() }

/**
 * The User-Agent tells phones from tablets; it is read from the resources of the running application, because
 * the callers hold no context. Its JVM name keeps it apart from the getter of [httpClient].
 */
@JvmName("createHttpClient")
fun getHttpClient(): Retrofit {
    val okHttpClient = OkHttpClient.Builder()
        .addInterceptor(NetworkHelper.UserAgentInterceptor(NetworkHelper.getUserAgent(ActivityThread.currentApplication())))
        .build()
    return Retrofit.Builder()
        .client(okHttpClient)
        .baseUrl(API_BASE_URL)
        .addConverterFactory(MoshiConverterFactory.create(jsonConverter))
        .build()
}

/**
 * Signs each request with AWS Signature Version 4, with the STS credentials that [signingInfoManager] loads for
 * [signingKey] (cached until they expire).
 */
class BroadcastManagerSigningInterceptor(
    private val signingInfoManager: SigningInfoManager,
    private val signingKey: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Each call loads credentials and takes a new timestamp, so every request, retries
        // included, is signed afresh.
        val credentials = EnergyAwsSessionCredentials(signingInfoManager.loadSigningInfo(signingKey), DateTime.now())
        val signedRequest = EnergyAwsSigner().createSignedRequest(chain.request(), credentials.timestamp, credentials)
        // Only the signed copy goes on down the chain.
        return chain.proceed(signedRequest)
    }
}
