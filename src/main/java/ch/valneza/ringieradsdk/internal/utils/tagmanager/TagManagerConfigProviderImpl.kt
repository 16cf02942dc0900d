/*
 * Loads the ad configuration JSON from a remote URL or, when the URL is empty, from an asset file,
 * and parses it twice: into a typed AdConfig and into a string-keyed map. Loading runs on the
 * AsyncManager; on success it stores both forms, sets the loaded flag, sends onReady to listeners,
 * initialises the ad SDKs with the AppNexus member id and caches the raw JSON in preferences.
 * Network and parse failures fall back to that cached JSON, and listeners get onError only if the
 * cache also fails. Callback requests made before loading finishes wait as one-shot listeners.
 */
package ch.valneza.ringieradsdk.internal.utils.tagmanager

import android.content.Context

import ch.valneza.ringieradsdk.external.error.RingierAdError
import ch.valneza.ringieradsdk.external.models.RingierAdConfigCompletion
import ch.valneza.ringieradsdk.internal.data.network.models.AdConfig
import ch.valneza.ringieradsdk.internal.data.network.models.AdPlacement
import ch.valneza.ringieradsdk.internal.data.network.models.LazyLoading
import ch.valneza.ringieradsdk.internal.extensions.castToStringAnySafety
import ch.valneza.ringieradsdk.internal.extensions.createCall
import ch.valneza.ringieradsdk.internal.extensions.executeRequestAsString
import ch.valneza.ringieradsdk.internal.extensions.forEachSynchronized
import ch.valneza.ringieradsdk.internal.extensions.initPlacementId
import ch.valneza.ringieradsdk.internal.misc.Logger
import ch.valneza.ringieradsdk.internal.utils.RingierAdPreferenceManager
import ch.valneza.ringieradsdk.internal.utils.async.AsyncManager
import ch.valneza.ringieradsdk.internal.utils.initializer.InitializerManager
import ch.valneza.ringieradsdk.internal.utils.tagmanager.TagManagerConfigProvider.OnConfigReadyListener

import com.google.gson.Gson

import okhttp3.Call
import okhttp3.OkHttpClient

internal class TagManagerConfigProviderImpl(
    private val context: Context,
    private val assetsPath: String?,
    private val asyncManager: AsyncManager,
    private val gson: Gson,
    private val okHttpClient: OkHttpClient,
    private val initializerManager: InitializerManager
) : TagManagerConfigProvider {

    /**
     * Reset to false at the start of every load, so the getters that check it return null while a
     * reload is running.
     */
    private var isLoaded = false
    /**
     * An empty value means the config is read from assetsPath instead of the network.
     */
    private var url: String = ""
    private var adConfig: AdConfig? = null

    /**
     * Holds the same JSON as adConfig, as an untyped map, so callers can read keys the typed model
     * does not declare.
     */
    internal var plainConfig: Map<String, Any>? = null
    /**
     * Because this is a set, adding the same listener twice registers it once; notify iterates it
     * while holding this instance's lock.
     */
    private val listeners = mutableSetOf<OnConfigReadyListener>()
    /**
     * Kept so that a later load can cancel a request that is still running.
     */
    private var currentRequest: Call? = null

    /**
     * Each call starts a new load, cancelling any request still running.
     */
    override fun initialize(configUrl: String) {
        return setUrlConfig(configUrl)
    }

    override fun setUrlConfig(configUrl: String) {
        this.url = configUrl
        loadAdConfig()
    }

    override fun getUrlConfig(): String {
        return this.url
    }

    override fun addListener(listener: OnConfigReadyListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: OnConfigReadyListener) {
        listeners.remove(listener)
    }

    override fun getAdConfig(): AdConfig? {
        return if (isConfigLoaded()) adConfig else null
    }

    override fun getAdConfigAsJson(): Map<String, Any>? {
        return if (isConfigLoaded()) plainConfig else null
    }

    override fun getCategoryConfig(category: String): Map<String, AdPlacement>? {
        return if (isConfigLoaded()) adConfig?.placements?.mobileAppAndroid?.get(category)
        else null
    }

    override fun getPlacementConfig(category: String, placement: String): AdPlacement? {
        return if (isConfigLoaded()) adConfig?.placements?.mobileAppAndroid?.get(category)
            ?.get(placement)
        else null
    }

    override fun isConfigLoaded(): Boolean {
        return isLoaded
    }

    /**
     * When already loaded, the callback runs at once on the caller's thread. Otherwise a listener
     * is registered that forwards the first onReady or onError and then removes itself, so the
     * callback fires at most once.
     */
    override fun getRemoteConfig(onConfigReadyCallback: (RingierAdConfigCompletion) -> Unit) {
        if (isConfigLoaded()) {
            onConfigReadyCallback(
                RingierAdConfigCompletion(
                    this@TagManagerConfigProviderImpl.adConfig,
                    this@TagManagerConfigProviderImpl.plainConfig,
                    null
                )
            )
        } else {
            addListener(object : OnConfigReadyListener {
                override fun onReady(ringierAdConfigCompletion: RingierAdConfigCompletion) {
                    onConfigReadyCallback(ringierAdConfigCompletion)
                    removeListener(this)
                }

                override fun onError(error: Throwable) {
                    onConfigReadyCallback(
                        RingierAdConfigCompletion(
                            null,
                            null,
                            RingierAdError(error.message, error)
                        )
                    )
                    removeListener(this)
                }
            })
        }
    }

    /**
     * Has no loaded check, so during a reload it still returns values from the previous config.
     */
    override fun getConfigParameterByKey(key: String): Any? {
        return plainConfig?.get(key)
    }

    /**
     * The dai section is cast to a string-keyed map, and its "queryString" entry is cast the same
     * way; either cast failing gives null.
     */
    override fun getDAIConfig(): Map<String, Any>? {
        return if (isConfigLoaded()) {
            (adConfig?.dai)?.castToStringAnySafety()?.get("queryString")?.castToStringAnySafety()
        } else null
    }

    /**
     * Walks placements, then "MobileAppAndroid", then the category in the raw map, and looks up
     * the key returned by initPlacementId on the typed category config. A NullPointerException on
     * the way gives null, and this method does not check the loaded flag itself.
     */
    fun getPlacementConfigAsMap(category: String, placement: String): Map<String, Any>? {
        return try {
            val categoryMap = ((plainConfig?.get("placements") as? Map<*, *>)
                ?.get("MobileAppAndroid") as? Map<*, *>)
                ?.get(category) as? Map<*, *>
            val placementId = getCategoryConfig(category)?.initPlacementId(placement)
            (categoryMap?.get(placementId) as? Map<*, *>)?.castToStringAnySafety()
        } catch (e: NullPointerException) {
            null
        }
    }

    /**
     * When loaded, a missing placement gives a null map plus an error. In the waiting branch,
     * onReady passes whatever the lookup returns with a null error.
     */
    override fun getPlacementConfig(
        category: String,
        placement: String,
        onConfigReadyCallback: (Map<String,Any?>?, RingierAdError?) -> Unit
    ) {
        if (isConfigLoaded()) {
            getPlacementConfigAsMap(category, placement)?.let {
                onConfigReadyCallback(it, null)
            } ?: kotlin.run {
                onConfigReadyCallback(null, RingierAdError("The category or placement does not exist."))
            }
        } else {
            addListener(object : OnConfigReadyListener {
                override fun onReady(ringierAdConfigCompletion: RingierAdConfigCompletion) {
                    onConfigReadyCallback(
                        getPlacementConfigAsMap(category, placement),
                        null
                    )
                    removeListener(this)
                }

                override fun onError(error: Throwable) {
                    onConfigReadyCallback(null, RingierAdError(error.message, error))
                    removeListener(this)
                }
            })
        }
    }

    /**
     * Returns a default LazyLoading when the config is not loaded or any level of the lookup is
     * missing.
     */
    override fun getPrefetchData(placement: String, channelId: String): LazyLoading {
        adConfig = getAdConfig()
        return adConfig?.placements?.mobileAppAndroid?.get(channelId)?.get(placement)?.lazyLoading
            ?: LazyLoading()
    }

    private fun loadAdConfig() {
        // Cancelling first lets the failure branch below tell an abandoned request apart from a
        // real error.
        currentRequest?.cancel()
        isLoaded = false
        Logger.i("${TAG}: Start obtaining ${if (url.isEmpty()) "local" else "remote"} config")
        Logger.i("${TAG}: Config url: ${if (url.isEmpty()) "app assets" else url}")

        asyncManager.runAsync {
            kotlin.runCatching {
                if (url.isNotEmpty()) {
                    currentRequest = okHttpClient.createCall(url)
                    currentRequest?.executeRequestAsString()
                } else {
                    // With no assetsPath the result is an empty string, which is still passed on
                    // for parsing.
                    assetsPath?.let {
                        context.assets.open(it).bufferedReader().use { content ->
                            content.readText()
                        }
                    } ?: ""
                }
            }.onFailure { exception ->
                if (currentRequest?.isCanceled() == true) {
                    Logger.i("$TAG: Canceled previous configuration load request: ${currentRequest?.request()}")
                } else {
                    Logger.e(exception, "$TAG: Error retrieve ${if (url.isEmpty()) "local" else "remote"} config")
                    tryToLoadConfigFromCache()
                }
            }.onSuccess { json ->
                json?.let {
                    parseConfigFromJson(it)
                }
            }
        }

    }

    private fun parseConfigFromJson(jsonString: String) {
        // A parse failure is logged and falls back to the previous cached copy, which is not
        // overwritten.
        kotlin.runCatching {
            gson.fromJson(jsonString, AdConfig::class.java)
        }.onFailure {
            Logger.e(
                "$TAG: Success retrieved ${if (url.isEmpty()) "local" else "remote"} config, " +
                        "but unsuccessfully parsed. The config data may have changed.\nException: ${it.message}"
            )
            tryToLoadConfigFromCache()
        }.getOrNull()?.let { parsedConfig ->
            Logger.e("$TAG: Success retrieved ${if (url.isEmpty()) "local" else "remote"} config")
            // The same string is parsed a second time as a plain Map to fill plainConfig.
            val jsonAsMap = gson.fromJson(jsonString, Map::class.java)
            adConfig = parsedConfig
            plainConfig = jsonAsMap.castToStringAnySafety()
            // Set before notifying, so getters called inside onReady already return the new
            // config.
            isLoaded = true
            notify {
                it.onReady(RingierAdConfigCompletion(parsedConfig, plainConfig))
            }
            initAdmobAndXandr()
            // The cache is written only after a successful parse, so it only ever holds JSON that
            // AdConfig could read.
            writeRemoteConfigToCache(jsonString)
        }
    }

    /**
     * Reads the stored string twice, once for the typed model and once for the map. If either read
     * fails, every listener gets onError and the loaded flag stays false.
     */
    private fun tryToLoadConfigFromCache() {
        kotlin.runCatching {
            with(gson.fromJson(RingierAdPreferenceManager.getRemoteConfig(), AdConfig::class.java)) {
                RingierAdConfigCompletion(
                    this,
                    gson.fromJson(
                        RingierAdPreferenceManager.getRemoteConfig(), Map::class.java
                    ).castToStringAnySafety()
                )
            }
        }.onFailure {
            Logger.e("$TAG: Error reading remote config from cache")
            notify { listener ->
                listener.onError(it)
            }
        }.onSuccess {
            adConfig = it.adConfig
            plainConfig = it.plainJson
            Logger.i("$TAG: Config successfully loaded from cache")
            // As on the network path, the flag is set before listeners are notified, so a
            // getter called from inside onReady sees the loaded config.
            isLoaded = true
            notify { listener ->
                listener.onReady(it)
            }
            initAdmobAndXandr()
        }
    }

    private fun initAdmobAndXandr() {
        // Uses the first module named "AppNexus". For example, a memberId of "1234" is passed as
        // 1234, while "abc" is passed as 0. If there is no such module or memberId, nothing is
        // initialised.
        val memberId = adConfig?.modules?.find { it.name == "AppNexus" }?.settings?.memberId
        memberId?.let {
            initializerManager.initAdmobAndXandr(it.toIntOrNull() ?: 0)
        }
    }

    private fun writeRemoteConfigToCache(jsonConfig: String) {
        // after success load ad config
        kotlin.runCatching {
            // Failures here are only logged, so a config that loaded successfully stays loaded
            // even if caching fails.
            RingierAdPreferenceManager.setRemoteConfig(jsonConfig)
            Logger.i("$TAG: Config successfully cached")
        }.onFailure {
            Logger.e(it, "$TAG: Error writing remote config to cache")
        }
    }

    private fun notify(block: (OnConfigReadyListener) -> Unit) {
        // Locks on this provider while iterating, so listener callbacks run inside that lock.
        listeners.forEachSynchronized(this@TagManagerConfigProviderImpl) { block(it) }
    }

    companion object {
        private const val TAG = "Config Manager"
    }
}
