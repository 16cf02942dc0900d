/*
 * Public entry point of the ad SDK. It is a singleton whose static methods pass each call on to a
 * service from RingierAdServiceLocator or to RingierAdPreferenceManager. start must run first: it
 * sets up both with the app context and configuration, then starts the tag-manager config load and
 * the advertising-id lookup. Keyword methods feed one shared keywords provider. Every video method
 * goes through one URL builder and differs only by endpoint type, callback and JSON flag. Config
 * lookups read from the tag-manager config provider.
 */
package ch.valneza.ringieradsdk

import android.content.Context
import ch.valneza.ringieradsdk.external.error.RingierAdError
import ch.valneza.ringieradsdk.external.models.RingierAdConfigCompletion
import ch.valneza.ringieradsdk.external.models.RingierAdGoogleDAIParams
import ch.valneza.ringieradsdk.external.models.RingierAdVastCompletion
import ch.valneza.ringieradsdk.external.models.RingierAdVideoUrlParams
import ch.valneza.ringieradsdk.internal.di.RingierAdServiceLocator
import ch.valneza.ringieradsdk.internal.extensions.castToStringAnySafety
import ch.valneza.ringieradsdk.internal.utils.RingierAdPreferenceManager
import ch.valneza.ringieradsdk.internal.utils.videourl.RingierAdVideoUrlEndpointParamTypes

object RingierAd {
    /**
     * Set only by start and never reset, so any later start call is ignored, even one with a
     * different configuration.
     */
    private var isInitialized = false

    @JvmStatic
    fun start(context: Context, configuration: Configuration) {
        if (isInitialized) return

        // The locator must be initialized before any provide call below. No other method here
        // checks isInitialized before using the locator or preference manager.
        RingierAdServiceLocator.init(context, configuration)
        RingierAdPreferenceManager.init(context)
        isInitialized = true

        // Runs after the flag is set, so isInitialised already reports true while config loading
        // and advertising-id setup are still being started.
        RingierAdServiceLocator.provideInitializerManager().printSdkInitializingMessage()
        // The config URL comes from the configuration; updateConfig can later replace it through
        // setUrlConfig.
        RingierAdServiceLocator.provideTagManagerConfigProvider().initialize(configuration.configUrl)

        RingierAdServiceLocator.provideAdvertisingIdManger().initAdvertisingId()
    }

    @JvmStatic
    fun getAdvertisingId(): String? {
        // Reads the manager's current value without starting a lookup. The nullable type lets
        // callers get null.
        return RingierAdServiceLocator.provideAdvertisingIdManger().advertisingId
    }

    @JvmStatic
    fun activateContext(contextKeywords: Map<String, String>, correlator: String? = null) {
       // correlator defaults to null, so Kotlin callers may omit it. With @JvmStatic alone, Java
       // callers must pass it explicitly.
       return RingierAdServiceLocator.provideKeywordsProvider().activateContext(contextKeywords, correlator)
    }

    @JvmStatic
    fun activateContextWithList(contextKeywords: Map<String, List<String>>, correlator: String? = null) {
        return RingierAdServiceLocator.provideKeywordsProvider().activateContextWithList(contextKeywords, correlator)
    }

    @JvmStatic
    fun addContextKeywords(placement: String, contextKeywords: Map<String, String>) {
        return RingierAdServiceLocator.provideKeywordsProvider().setContextPlacementKeywords(placement, contextKeywords)
    }

    @JvmStatic
    fun addContextKeywordsWithList(placement: String, contextKeywords: Map<String, List<String>>) {
        return RingierAdServiceLocator.provideKeywordsProvider().setContextPlacementKeywordsWithList(placement, contextKeywords)
    }

    @JvmStatic
    fun setGlobalKeywords(globalKeywords: Map<String, String>) {
        return RingierAdServiceLocator.provideKeywordsProvider().setGlobalKeywords(globalKeywords)
    }

    @JvmStatic
    fun setGlobalKeywordsWithList(globalKeywords: Map<String, List<String>>) {
        return RingierAdServiceLocator.provideKeywordsProvider().setGlobalKeywordsWithList(globalKeywords)
    }

    @JvmStatic
    fun removeGlobalKeywords() {
        return RingierAdServiceLocator.provideKeywordsProvider().removeGlobalKeywords()
    }

    /**
     * Removes one key through the keyed overload of removeGlobalKeywords; removeGlobalKeywords
     * above uses the overload with no arguments.
     */
    @JvmStatic
    fun removeGlobalKeyword(key: String) {
        return RingierAdServiceLocator.provideKeywordsProvider().removeGlobalKeywords(key)
    }

    /**
     * In the callback form the builder's return value is discarded, and the result is delivered
     * only through vastCallback.
     */
    @JvmStatic
    fun getNormalVAST(ringierAdVideoUrlParams: RingierAdVideoUrlParams, vastCallback : (RingierAdVastCompletion) -> Unit){
        RingierAdServiceLocator.provideVideoAdUrlBuilder().initUrlBuilder(
            ringierAdVideoUrlParams, RingierAdVideoUrlEndpointParamTypes.ENDPOINT_VAST_PARAM, vastCallback
        )
    }

    /**
     * In the synchronous form, as? turns any builder result that is not a String into null rather
     * than throwing.
     */
    @JvmStatic
    fun getNormalVAST(ringierAdVideoUrlParams: RingierAdVideoUrlParams): String? {
        return RingierAdServiceLocator.provideVideoAdUrlBuilder().initUrlBuilder(
            ringierAdVideoUrlParams, RingierAdVideoUrlEndpointParamTypes.ENDPOINT_VAST_PARAM
        ) as? String
    }

    /**
     * false selects the non-JSON SSAI result; getSSAIVASTJson passes true to the same endpoint.
     */
    @JvmStatic
    fun getSSAIVAST(ringierAdVideoUrlParams: RingierAdVideoUrlParams, ssaiVastCallback : (RingierAdVastCompletion) -> Unit){
        RingierAdServiceLocator.provideVideoAdUrlBuilder().initUrlBuilder(
            ringierAdVideoUrlParams, RingierAdVideoUrlEndpointParamTypes.ENDPOINT_SSAI_PARAM, ssaiVastCallback, false
        )
    }

    /**
     * Passes no callback and no JSON flag, so the builder's defaults for those parameters apply.
     */
    @JvmStatic
    fun getSSAIVAST(ringierAdVideoUrlParams: RingierAdVideoUrlParams): String? {
        return RingierAdServiceLocator.provideVideoAdUrlBuilder().initUrlBuilder(
            ringierAdVideoUrlParams, RingierAdVideoUrlEndpointParamTypes.ENDPOINT_SSAI_PARAM
        ) as? String
    }

    @JvmStatic
    fun getVMAPVAST(ringierAdVideoUrlParams: RingierAdVideoUrlParams, vmapCallback: (RingierAdVastCompletion) -> Unit){
        RingierAdServiceLocator.provideVideoAdUrlBuilder().initUrlBuilder(
            ringierAdVideoUrlParams, RingierAdVideoUrlEndpointParamTypes.ENDPOINT_VMAP_PARAM, vmapCallback
        )
    }

    @JvmStatic
    fun getVMAPVAST(ringierAdVideoUrlParams: RingierAdVideoUrlParams): String? {
        return RingierAdServiceLocator.provideVideoAdUrlBuilder().initUrlBuilder(
            ringierAdVideoUrlParams, RingierAdVideoUrlEndpointParamTypes.ENDPOINT_VMAP_PARAM
        ) as? String
    }

    @JvmStatic
    fun getSSAIVASTJson(ringierAdVideoUrlParams: RingierAdVideoUrlParams, ssaiJsonCallback: (RingierAdVastCompletion) -> Unit) {
        RingierAdServiceLocator.provideVideoAdUrlBuilder().initUrlBuilder(
            ringierAdVideoUrlParams, RingierAdVideoUrlEndpointParamTypes.ENDPOINT_SSAI_PARAM, ssaiJsonCallback, true
        )
    }

    /**
     * null is passed explicitly to reach the JSON flag position. A non-null result is then
     * converted by castToStringAnySafety into a String-keyed map.
     */
    @JvmStatic
    fun getSSAIVASTJson(ringierAdVideoUrlParams: RingierAdVideoUrlParams): Map<String, Any>? {
        return RingierAdServiceLocator.provideVideoAdUrlBuilder().initUrlBuilder(
            ringierAdVideoUrlParams, RingierAdVideoUrlEndpointParamTypes.ENDPOINT_SSAI_PARAM, null, true
        )?.castToStringAnySafety()
    }

    @JvmStatic
    fun getGoogleDAI(ringierAdGoogleDAIParams: RingierAdGoogleDAIParams): Map<String, Any?>? {
        return RingierAdServiceLocator.provideGoogleDAIBuilder().getGoogleDAI(ringierAdGoogleDAIParams)
    }

    /**
     * The callback gets a config map, a RingierAdError, or both as nullable values, so callers
     * must check each.
     */
    @JvmStatic
    fun getPlacementConfig(category: String, placement: String, onConfigReadyCallback: (Map<String, Any?>?, RingierAdError?) -> Unit){
        RingierAdServiceLocator.provideTagManagerConfigProvider().getPlacementConfig(category, placement, onConfigReadyCallback)
    }

    @JvmStatic
    fun getAdConfig(onConfigReadyCallback: (RingierAdConfigCompletion) -> Unit){
        RingierAdServiceLocator.provideTagManagerConfigProvider().getRemoteConfig(onConfigReadyCallback)
    }

    /**
     * The flag is stored through the preference manager, which start initializes.
     */
    @JvmStatic
    fun setTestMode(isTestMode: Boolean) {
        RingierAdPreferenceManager.setTestMode(isTestMode)
    }

    @JvmStatic
    fun isTestMode(): Boolean {
        return RingierAdPreferenceManager.isTestMode()
    }

    @JvmStatic
    fun isDebugMode(): Boolean {
        return RingierAdPreferenceManager.isDebugMode()
    }

    @JvmStatic
    fun setDebugMode(isDebugMode: Boolean) {
        RingierAdPreferenceManager.setDebugMode(isDebugMode)
    }

    @JvmStatic
    fun isInitialised(): Boolean {
        return isInitialized
    }

    @JvmStatic
    fun initView(viewId: String) {
        RingierAdServiceLocator.providePosCounterManager().initView(viewId)
    }

    /**
     * Replaces the config URL set by start; it does not re-run start.
     */
    @JvmStatic
    fun updateConfig(url: String) {
        RingierAdServiceLocator.provideTagManagerConfigProvider().setUrlConfig(url)
    }

    /**
     * configUrl has no default, so every Configuration must name one. The other two fields are
     * optional.
     */
    data class Configuration(
        val configAssetPath: String? = null,
        val shouldLogToConsole: Boolean = false,
        val configUrl: String,
    )
}
