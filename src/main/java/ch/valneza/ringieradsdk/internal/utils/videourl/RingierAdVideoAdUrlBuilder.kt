/*
 * Builds VAST, SSAI or VMAP video ad request URLs from the tag manager ad config, the caller's
 * parameters, keywords, consent preferences and the advertising id. initUrlBuilder either builds
 * at once when config is already loaded, or registers a listener that builds once config is ready
 * and then removes itself. Both paths go through initDataForUrlBuilderInternal, which fills the
 * mutable fields from config and then hands off to one of two URL builders that read those fields.
 * Because these fields are shared instance state overwritten on every build, one build must finish
 * before another starts for a URL to match its own inputs.
 */
package ch.valneza.ringieradsdk.internal.utils.videourl

import android.net.Uri
import ch.valneza.ringieradsdk.external.error.RingierAdError
import ch.valneza.ringieradsdk.external.models.RingierAdConfigCompletion
import ch.valneza.ringieradsdk.external.models.RingierAdVastCompletion
import ch.valneza.ringieradsdk.external.models.RingierAdVideoUrlParams
import ch.valneza.ringieradsdk.internal.data.entities.models.KeywordParameters
import ch.valneza.ringieradsdk.internal.data.network.models.AdConfig
import ch.valneza.ringieradsdk.internal.extensions.buildInventoryCode
import ch.valneza.ringieradsdk.internal.extensions.checkAndSplitQuery
import ch.valneza.ringieradsdk.internal.extensions.initPlacementId
import ch.valneza.ringieradsdk.internal.extensions.initPlacementIds
import ch.valneza.ringieradsdk.internal.extensions.separateByComma
import ch.valneza.ringieradsdk.internal.extensions.separateValuesByComma
import ch.valneza.ringieradsdk.internal.extensions.urlEncodeUTF8
import ch.valneza.ringieradsdk.internal.misc.Logger
import ch.valneza.ringieradsdk.internal.utils.RingierAdPreferenceManager
import ch.valneza.ringieradsdk.internal.utils.advertisingId.AdvertisingIdManager
import ch.valneza.ringieradsdk.internal.utils.keywords.KeywordsProvider
import ch.valneza.ringieradsdk.internal.utils.tagmanager.TagManagerConfigProvider

internal class RingierAdVideoAdUrlBuilder(
    private val tagManagerConfigProvider: TagManagerConfigProvider,
    private val keywordsProvider: KeywordsProvider,
    private val advertisingIdManager: AdvertisingIdManager
) {
    /**
     * Set by initDataForUrlBuilderInternal on each build and read by the URL builders; each
     * becomes an empty string when its config value is missing.
     */
    private var publisher: String = ""
    private var appId: String = ""
    private var bundleId: String = ""
    private var memberId: String = ""
    private var endpointUrl: String = ""
    private var networkId: String = ""
    private var placementId: String = ""

    /**
     * Returns a result synchronously only when config is already loaded: the URL string, or with
     * isDictionaryRequired the query split by checkAndSplitQuery. Otherwise it returns null and
     * delivers the result later through resultCallback, so a caller without a callback gets
     * nothing while config is still loading.
     */
    fun initUrlBuilder(
        ringierAdVideoUrlParams: RingierAdVideoUrlParams,
        endpointParam: RingierAdVideoUrlEndpointParamTypes,
        resultCallback: ((ringierAdVastCompletion: RingierAdVastCompletion) -> Unit)? = null,
        isDictionaryRequired: Boolean = false
    ): Any? {
        if (tagManagerConfigProvider.isConfigLoaded()) {
            val data: Any? =
                initDataForUrlBuilderInternal(ringierAdVideoUrlParams, endpointParam)
            resultCallback?.invoke(
                RingierAdVastCompletion(
                    url = if (isDictionaryRequired) null else (data as? String),
                    queryParams = if (isDictionaryRequired) data?.checkAndSplitQuery() else null,
                    error = null
                )
            )

            // The callback has already received this same value; the return repeats it for
            // synchronous callers.
            return if (isDictionaryRequired) data?.checkAndSplitQuery() else (data as? String)
        }

        // This path is taken only while config is not loaded yet; the build happens inside
        // onReady.
        tagManagerConfigProvider.addListener(object : TagManagerConfigProvider.OnConfigReadyListener {
            override fun onReady(ringierAdConfigCompletion: RingierAdConfigCompletion) {
                val data: Any? =
                    initDataForUrlBuilderInternal(ringierAdVideoUrlParams, endpointParam)
                resultCallback?.invoke(
                    RingierAdVastCompletion(
                        url = if (isDictionaryRequired) null else (data as? String),
                        queryParams = if (isDictionaryRequired) data?.checkAndSplitQuery() else null,
                        error = null
                    )
                )
                // Removing itself stops this listener from rebuilding on later config
                // notifications.
                tagManagerConfigProvider.removeListener(this)
            }

            override fun onError(error: Throwable) {
                val ringierError = RingierAdError(error.message, error)
                // On config failure the callback gets only the error, with url and queryParams
                // both null.
                resultCallback?.invoke(RingierAdVastCompletion(null, null, ringierError))
                tagManagerConfigProvider.removeListener(this)
            }
        })

        return null
    }

    private fun initDataForUrlBuilderInternal(
        ringierAdVideoUrlParams: RingierAdVideoUrlParams,
        endpointParam: RingierAdVideoUrlEndpointParamTypes
    ): Any? {
        val adConfig = tagManagerConfigProvider.getAdConfig()
        publisher = adConfig?.name.orEmpty()
        endpointUrl = getEndPointUrl(endpointParam, adConfig)
        // When several modules are named AppNexus, the last one supplies memberId, the same module
        // getEndPointUrl reads; networkId below takes the first GAM module instead.
        memberId = adConfig
            ?.modules
            ?.lastOrNull { it.name == "AppNexus" }
            ?.settings
            ?.memberId
            .orEmpty()
        // placementId is resolved through the category config of contextId and then feeds the
        // keywords, inv_code and kw_format.
        placementId = tagManagerConfigProvider.getCategoryConfig(ringierAdVideoUrlParams.contextId.orEmpty()).initPlacementId(
            ringierAdVideoUrlParams.placementOrAlias.orEmpty()
        )
        appId = adConfig?.appId.orEmpty()
        bundleId = adConfig?.bundleId.orEmpty()
        networkId =
            adConfig?.modules?.firstOrNull { it.name == "GAM" }?.settings?.networkId.orEmpty()

        val keywords = keywordsProvider.getAllKeywords(
            KeywordParameters(
                placement = placementId,
                channel = ringierAdVideoUrlParams.contextId,
                customKeywords = ringierAdVideoUrlParams.customKeywords.separateValuesByComma(),
                isForUrl = true
            )
        )

        // VAST and SSAI share one builder and differ only in the endpoint chosen by getEndPointUrl
        // and in the log line.
        return when (endpointParam) {
            RingierAdVideoUrlEndpointParamTypes.ENDPOINT_VAST_PARAM -> {
                buildNormalOrSSAIVAST(ringierAdVideoUrlParams, keywords, endpointParam)
            }
            RingierAdVideoUrlEndpointParamTypes.ENDPOINT_SSAI_PARAM -> {
                buildNormalOrSSAIVAST(ringierAdVideoUrlParams, keywords, endpointParam)
            }
            RingierAdVideoUrlEndpointParamTypes.ENDPOINT_VMAP_PARAM -> {
                buildVMAPUrl(ringierAdVideoUrlParams, keywords)
            }
        }

    }

    /**
     * Takes the endpoint for the requested type from the last AppNexus module's settings; a
     * missing module or endpoint yields an empty string, so the builders then start from an empty
     * base.
     */
    private fun getEndPointUrl(
        endpointParam: RingierAdVideoUrlEndpointParamTypes,
        adConfigModel: AdConfig?
    ): String {
        val appnexusSettings =
            adConfigModel?.modules?.lastOrNull { it.name == "AppNexus" }?.settings

        return when (endpointParam) {
            RingierAdVideoUrlEndpointParamTypes.ENDPOINT_VAST_PARAM ->
                appnexusSettings?.vastEndpoint.orEmpty()
            RingierAdVideoUrlEndpointParamTypes.ENDPOINT_SSAI_PARAM ->
                appnexusSettings?.ssaiEndpoint.orEmpty()
            RingierAdVideoUrlEndpointParamTypes.ENDPOINT_VMAP_PARAM ->
                appnexusSettings?.vmapEndpoint.orEmpty()
        }
    }

    private fun buildNormalOrSSAIVAST(
        ringierAdVideoUrlParams: RingierAdVideoUrlParams,
        keywords: Map<String, Any>,
        endpointParam: RingierAdVideoUrlEndpointParamTypes
    ): String {
        // appendQueryParameter encodes each key and value itself, so the values below are passed
        // unencoded.
        val builder = Uri.parse(endpointUrl).buildUpon()
        builder.appendQueryParameter(
            "inv_code",
            buildInventoryCode(
                tagManagerConfigProvider.getAdConfig(),
                placementId,
                ringierAdVideoUrlParams.contextId.orEmpty()
            )
        )
        builder.appendQueryParameter("member", memberId)
        builder.appendQueryParameter("psa", "0")
        builder.appendQueryParameter("st", "mobile_app")
        builder.appendQueryParameter("appid", appId)
        // gdpr always carries the stored applies flag as text, while gdpr_consent is added only
        // when a TC string is stored.
        builder.appendQueryParameter("gdpr", RingierAdPreferenceManager.getIABTCFGDPRApplies().toString())
        builder.appendQueryParameter("aaid", advertisingIdManager.advertisingId)
        if (RingierAdPreferenceManager.getIABTCFTCString().isNotEmpty()) builder.appendQueryParameter("gdpr_consent", RingierAdPreferenceManager.getIABTCFTCString())

        // Only the part of publisher before the first underscore is sent; for example, abc_de
        // gives abc.
        builder.appendQueryParameter(
            "kw_publisher",
            publisher.split("_".toRegex()).firstOrNull()
        )
        builder.appendQueryParameter(
            "kw_section",
            "MobileAppAndroid_${ringierAdVideoUrlParams.contextId}"
        )
        builder.appendQueryParameter("kw_platform", "MobileAppAndroid")
        builder.appendQueryParameter("kw_format", placementId)

        // String keyword values are sent as they are. Lists are reduced to their String elements
        // and joined by separateByComma, and values of any other type are dropped. Each key gets a
        // kw_ prefix, so a keyword named format would add a second kw_format parameter.
        keywords.forEach { (key, value) ->
            when (value) {
                is String -> {
                    builder.appendQueryParameter("kw_$key", value)
                }
                is List<*> -> {
                    builder.appendQueryParameter("kw_$key", value.filterIsInstance<String>().separateByComma())
                }
            }
        }

        if (endpointParam == RingierAdVideoUrlEndpointParamTypes.ENDPOINT_SSAI_PARAM) {
            Logger.e("Xandr SSAI VAST URL: ${builder.build()}")
        } else {
            Logger.e("Xandr Normal VAST URL: ${builder.build()}")
        }
        return builder.build().toString()
    }

    private fun buildVMAPUrl(
        ringierAdVideoUrlParams: RingierAdVideoUrlParams,
        keywords: Map<String, Any>
    ): String {
        // publisher is split on underscores: the first piece becomes publisher and the last
        // becomes language, so abc_de gives abc and de, and a name without an underscore fills
        // both with the whole name.
        val builder = Uri.parse(endpointUrl).buildUpon()
        builder.appendQueryParameter(
            "publisher",
            publisher.split("_".toRegex()).firstOrNull()
        )
        builder.appendQueryParameter("language", publisher.split("_".toRegex()).lastOrNull())
        builder.appendQueryParameter("platform", "MobileAppAndroid")
        builder.appendQueryParameter("channel", ringierAdVideoUrlParams.contextId)
        // Each requested format is mapped through the category config of contextId, and the
        // results are joined with commas.
        builder.appendQueryParameter("formats",
            tagManagerConfigProvider.getCategoryConfig(ringierAdVideoUrlParams.contextId.orEmpty()).initPlacementIds(
                ringierAdVideoUrlParams.formats.orEmpty()
            ).joinToString(separator = ","))

        // Unlike the VAST builder, all keywords go into a single t parameter built by
        // urlEncodeUTF8, which appendQueryParameter then encodes as a query value.
        builder.appendQueryParameter("t", keywords.urlEncodeUTF8())
        builder.appendQueryParameter("adbreaks", ringierAdVideoUrlParams.adBreaks)
        builder.appendQueryParameter("appid", appId)

        builder.appendQueryParameter("st", "mobile_app")
        builder.appendQueryParameter("vtype", ringierAdVideoUrlParams.vType)
        builder.appendQueryParameter("aaid", advertisingIdManager.advertisingId)

        Logger.e("Xandr VMAP url: $builder")
        return builder.build().toString()
    }

}
