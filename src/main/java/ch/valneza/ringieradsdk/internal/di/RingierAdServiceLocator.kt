/*
 * Holds one lazily created instance of each SDK collaborator in a process-wide object and wires
 * them together by hand. init stores the app Context and the RingierAd configuration once, and
 * providers that read either must run after it. Each provide method returns its cached field if
 * set; otherwise it builds the object, gets that object's dependencies from sibling providers, and
 * caches it. So the first call to a high-level provider, such as the video ad URL builder, creates
 * the whole chain beneath it. Three OkHttp clients are kept: a retrying client with added headers
 * for configuration, a plain client, and one with its own SSL socket factory.
 */
package ch.valneza.ringieradsdk.internal.di

import android.content.Context
import ch.valneza.ringieradsdk.RingierAd
import ch.valneza.ringieradsdk.internal.utils.adsizes.RingierAdSizesManager
import ch.valneza.ringieradsdk.internal.utils.adsizes.RingierAdSizesManagerImpl
import ch.valneza.ringieradsdk.internal.utils.advertisingId.AdvertisingIdManager
import ch.valneza.ringieradsdk.internal.utils.advertisingId.AdvertisingIdManagerImpl
import ch.valneza.ringieradsdk.internal.utils.advertisingId.UDIDUtils
import ch.valneza.ringieradsdk.internal.utils.advertisingId.UDIDUtilsImpl
import ch.valneza.ringieradsdk.internal.utils.async.AsyncManager
import ch.valneza.ringieradsdk.internal.utils.async.AsyncManagerImpl
import ch.valneza.ringieradsdk.internal.utils.consentdecoder.ConsentDecoder
import ch.valneza.ringieradsdk.internal.utils.consentdecoder.ConsentDecoderImpl
import ch.valneza.ringieradsdk.internal.utils.debug.RingierAdDebugManager
import ch.valneza.ringieradsdk.internal.utils.debug.RingierAdDebugManagerImpl
import ch.valneza.ringieradsdk.internal.utils.googledai.RingierAdGoogleDAIBuilder
import ch.valneza.ringieradsdk.internal.utils.initializer.InitializerManager
import ch.valneza.ringieradsdk.internal.utils.initializer.InitializerManagerImpl
import ch.valneza.ringieradsdk.internal.utils.keywords.KeywordsProvider
import ch.valneza.ringieradsdk.internal.utils.keywords.KeywordsProviderImpl
import ch.valneza.ringieradsdk.internal.utils.pos.PosCounterManager
import ch.valneza.ringieradsdk.internal.utils.pos.PosCounterManagerImpl
import ch.valneza.ringieradsdk.internal.utils.tagmanager.TagManagerConfigProvider
import ch.valneza.ringieradsdk.internal.utils.tagmanager.TagManagerConfigProviderImpl
import ch.valneza.ringieradsdk.internal.utils.videourl.RingierAdVideoAdUrlBuilder
import com.google.gson.Gson
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

object RingierAdServiceLocator {

    /**
     * Set only by init; reading it through provideContext before init throws
     * UninitializedPropertyAccessException, as any unset lateinit property does.
     */
    private lateinit var context: Context
    /**
     * Also written only by init, so every provider sees the configuration from the first call,
     * including the asset path handed to the tag manager config provider.
     */
    private lateinit var ringierAdConfiguration: RingierAd.Configuration
    /**
     * This and the nullable fields below are caches: null until their provider first runs, then
     * kept, since nothing here clears them.
     */
    private var asyncManager: AsyncManager? = null
    private var tagManagerConfigProvider: TagManagerConfigProvider? = null
    private var gson: Gson? = null
    private var keywordsProvider: KeywordsProvider? = null
    private var advertisingIdManager: AdvertisingIdManager? = null
    private var posCounterManager: PosCounterManager? = null
    private var ringierAdDebugManager: RingierAdDebugManager? = null
    private var ringierAdVideoAdUrlBuilder: RingierAdVideoAdUrlBuilder? = null
    private var ringierAdSizesManager: RingierAdSizesManager? = null
    private var udidUtils: UDIDUtils? = null
    private var okHttpClientWithInterceptor: OkHttpClient? = null
    private var okHttpClient: OkHttpClient? = null
    private var consentDecoder: ConsentDecoder? = null
    private var unsafeTrustManager: Array<TrustManager>? = null
    private var okHttpClientUnsafe: OkHttpClient? = null
    private var googleDAIBuilder: RingierAdGoogleDAIBuilder? = null
    private var initializerManager: InitializerManager? = null
    /**
     * Makes init run once; it is never reset, so later calls with another context or configuration
     * are ignored.
     */
    private var isInitialized: Boolean = false

    @JvmStatic
    internal fun init(context: Context, ringierAdConfiguration: RingierAd.Configuration) {
        if (isInitialized) return
        this.context = context
        this.ringierAdConfiguration = ringierAdConfiguration
        isInitialized = true
    }

    @JvmStatic
    internal fun provideContext(): Context {
        return context
    }

    @JvmStatic
    internal fun provideAsyncManager(): AsyncManager {
        // Same pattern in every provider: Elvis on the cached field, else build, and also stores
        // the new instance before it is returned.
        return asyncManager ?: AsyncManagerImpl().also {
            asyncManager = it
        }
    }

    @JvmStatic
    internal fun provideRingierAdConfiguration(): RingierAd.Configuration {
        return ringierAdConfiguration
    }

    @JvmStatic
    internal fun provideTagManagerConfigProvider(): TagManagerConfigProvider {
        // Building this pulls in the async manager, Gson, the config HTTP client and the
        // initializer manager, and it needs init done first because it reads both context and
        // configuration.
        return tagManagerConfigProvider ?: TagManagerConfigProviderImpl(
            provideContext(),
            provideRingierAdConfiguration().configAssetPath,
            provideAsyncManager(),
            provideGson(),
            provideOkHttpClientWithInterceptor(),
            provideInitializerManager()
        ).also {
            tagManagerConfigProvider = it
        }
    }

    @JvmStatic
    internal fun provideGson(): Gson {
        return gson ?: Gson().also {
            gson = it
        }
    }

    @JvmStatic
    internal fun providePosCounterManager(): PosCounterManager {
        return posCounterManager ?: PosCounterManagerImpl().also {
            posCounterManager = it
        }
    }

    @JvmStatic
    internal fun provideKeywordsProvider(): KeywordsProvider {
        // Depends on the tag manager config provider, so the first keywords request also builds
        // that provider and its HTTP client.
        return keywordsProvider ?: KeywordsProviderImpl(
            provideTagManagerConfigProvider(),
            providePosCounterManager()
        ).also {
            keywordsProvider = it
        }
    }

    @JvmStatic
    internal fun provideAdvertisingIdManger(): AdvertisingIdManager {
        return advertisingIdManager ?: AdvertisingIdManagerImpl(
            provideAsyncManager(),
            provideContext()
        ).also {
            advertisingIdManager = it
        }
    }

    @JvmStatic
    internal fun provideDebugManager(): RingierAdDebugManager {
        return ringierAdDebugManager ?: RingierAdDebugManagerImpl().also {
            ringierAdDebugManager = it
        }
    }

    @JvmStatic
    internal fun provideVideoAdUrlBuilder(): RingierAdVideoAdUrlBuilder {
        // Creates the tag manager config provider, keywords provider and advertising id manager
        // too if none exist yet.
        return ringierAdVideoAdUrlBuilder ?: RingierAdVideoAdUrlBuilder(
            provideTagManagerConfigProvider(),
            provideKeywordsProvider(),
            provideAdvertisingIdManger()
        ).also {
            ringierAdVideoAdUrlBuilder = it
        }
    }

    @JvmStatic
    internal fun provideSizesManager(): RingierAdSizesManager {
        return ringierAdSizesManager ?: RingierAdSizesManagerImpl(
            provideContext()
        ).also {
            ringierAdSizesManager = it
        }
    }

    @JvmStatic
    internal fun provideUDIDUtils(): UDIDUtils {
        return udidUtils ?: UDIDUtilsImpl(
            provideContext()
        ).also {
            udidUtils = it
        }
    }

    @JvmStatic
    internal fun provideOkHttpClientWithInterceptor(): OkHttpClient {
        // Client for configuration requests, with 60-second timeouts against 20 for the other
        // clients, and an application interceptor that stamps headers and repeats unsuccessful
        // calls.
        return okHttpClientWithInterceptor ?: OkHttpClient.Builder()
            .readTimeout(OKHTTP_TIMEOUT_CONFIG, TimeUnit.SECONDS)
            .writeTimeout(OKHTTP_TIMEOUT_CONFIG, TimeUnit.SECONDS)
            .connectTimeout(OKHTTP_TIMEOUT_CONFIG, TimeUnit.SECONDS)
            .addInterceptor {
                val originalRequest = it.request()
                // Copies the request with headers identifying the SDK, the ad libraries it
                // reports, a fixed user agent and the platform; the same copy is sent on every
                // attempt.
                val newRequest = originalRequest
                    .newBuilder()
                    .addHeader("sdk-version",
                        "0.9.7"
                    )
                    .addHeader("sdk-gam-version",
                        "21.3.0"
                    )
                    .addHeader("sdk-xandr-version",
                        "8.1"
                    )
                    .addHeader("user-agent",
                        "Ringier Ad SDK"
                    )
                    .addHeader("platform", "Android")
                    .build()
                // The first attempt sits outside runCatching, so an IOException from it reaches
                // the caller unchanged.
                var response = it.proceed(newRequest)
                var retries = 0
                // Repeat the request, a limited number of times, until the server answers successfully
                runCatching {
                    // isSuccessful means a 2xx code; with MAX_CONFIG_RETRIES at 3, a server
                    // answering 500 every time is called four times in all, and the fourth
                    // response is returned as is.
                    while (!response.isSuccessful && retries < MAX_CONFIG_RETRIES) {
                        // OkHttp lets an interceptor proceed again only after the earlier response
                        // is closed; without this the next proceed call throws.
                        response.close()
                        retries++
                        response = it.proceed(newRequest)
                    }
                    response
                }
                // Returns the last response obtained, successful or not, so callers still have to
                // check its status.
                return@addInterceptor response
            }
            .build().also {
                okHttpClientWithInterceptor = it
            }
    }

    @JvmStatic
    internal fun provideOkHttpClient(): OkHttpClient {
        // Plain client with 20-second timeouts and no interceptor, handed to the consent decoder.
        return okHttpClient ?: OkHttpClient.Builder()
            .readTimeout(OKHTTP_TIMEOUT_REQUEST, TimeUnit.SECONDS)
            .writeTimeout(OKHTTP_TIMEOUT_REQUEST, TimeUnit.SECONDS)
            .connectTimeout(OKHTTP_TIMEOUT_REQUEST, TimeUnit.SECONDS)
            .build().also {
                okHttpClient = it
            }
    }

    // Trust managers of the platform's default trust store, used by the unsafe client
    @JvmStatic
    internal fun provideUnsafeTrustManager(): Array<TrustManager> {
        return unsafeTrustManager ?: TrustManagerFactory.getInstance(
            TrustManagerFactory.getDefaultAlgorithm()
        ).apply {
            init(null as KeyStore?)
        }.trustManagers.also {
            // The cached array is used both to initialise the SSL context and to pick the X509
            // trust manager for the unsafe client.
            unsafeTrustManager = it
        }
    }

    @JvmStatic
    @Throws(KeyManagementException::class, NoSuchAlgorithmException::class)
    internal fun provideUnsafeOkHttpClient(): OkHttpClient {
        // getInstance can throw NoSuchAlgorithmException and init KeyManagementException, hence
        // the Throws declaration for Java callers; on failure the cache stays null and the next
        // call tries again.
        return okHttpClientUnsafe ?: SSLContext.getInstance("SSL").apply {
            // OkHttp's sslSocketFactory also needs the X509TrustManager itself; first throws
            // NoSuchElementException if the array holds none.
            init(null, provideUnsafeTrustManager(), SecureRandom())
        }.let { sslContext ->
            OkHttpClient.Builder()
                .readTimeout(OKHTTP_TIMEOUT_REQUEST, TimeUnit.SECONDS)
                .writeTimeout(OKHTTP_TIMEOUT_REQUEST, TimeUnit.SECONDS)
                .connectTimeout(OKHTTP_TIMEOUT_REQUEST, TimeUnit.SECONDS)
                .sslSocketFactory(
                    sslContext.socketFactory,
                    provideUnsafeTrustManager().first { it is X509TrustManager } as X509TrustManager
                )
                .build().also {
                    okHttpClientUnsafe = it
                }
        }
    }

    @JvmStatic
    internal fun provideConsentDecoder(): ConsentDecoder {
        // Uses the plain client, not the config client, so consent requests get no added headers
        // and are not repeated.
        return consentDecoder ?: ConsentDecoderImpl(
            provideOkHttpClient(),
            provideGson(),
            provideAsyncManager()
        ).also {
            consentDecoder = it
        }
    }

    @JvmStatic
    internal fun provideGoogleDAIBuilder(): RingierAdGoogleDAIBuilder {
        // Shares the same cached config provider, advertising id manager and keywords provider as
        // the video URL builder.
        return googleDAIBuilder ?: RingierAdGoogleDAIBuilder(
            provideTagManagerConfigProvider(),
            provideAdvertisingIdManger(),
            provideKeywordsProvider()
        ).also {
            googleDAIBuilder = it
        }
    }

    @JvmStatic
    internal fun provideInitializerManager(): InitializerManager {
        // Needs init first; it is also built indirectly the first time the tag manager config
        // provider is requested.
        return initializerManager ?: InitializerManagerImpl(
            provideContext()
        ).also {
            initializerManager = it
        }
    }

    /**
     * Seconds, applied separately to read, write and connect on the config client.
     */
    private const val OKHTTP_TIMEOUT_CONFIG = 60L
    /**
     * Upper bound on repeated config requests after an unsuccessful answer.
     */
    private const val MAX_CONFIG_RETRIES = 3
    /**
     * Seconds, used for read, write and connect on both the plain and the unsafe client.
     */
    private const val OKHTTP_TIMEOUT_REQUEST = 20L
}
