/*
 * Builds the query-parameter map for a DAI stream request from the tag manager config.
 * getGoogleDAI resolves the category, then a placement id from placementOrAlias, then that
 * placement's dai settings. It returns null at the first missing step. It copies the configured
 * queryString and replaces cust_params with a URL-encoded string from getCustParamsForGoogleDAI.
 * Then it adds a correlator and the consent, ad unit and advertising-id fields. placementId is
 * stored in a field by getGoogleDAI and read later by getCustParamsForGoogleDAI, so the two must
 * run in that order.
 */
package ch.valneza.ringieradsdk.internal.utils.googledai

import ch.valneza.ringieradsdk.external.models.RingierAdGoogleDAIParams
import ch.valneza.ringieradsdk.internal.data.entities.models.KeywordParameters
import ch.valneza.ringieradsdk.internal.data.network.models.AdPlacement
import ch.valneza.ringieradsdk.internal.extensions.buildAdUnitOrMemberId
import ch.valneza.ringieradsdk.internal.extensions.castToStringAnySafety
import ch.valneza.ringieradsdk.internal.extensions.initPlacementId
import ch.valneza.ringieradsdk.internal.extensions.separateValuesByComma
import ch.valneza.ringieradsdk.internal.extensions.urlEncodeUTF8
import ch.valneza.ringieradsdk.internal.misc.Logger
import ch.valneza.ringieradsdk.internal.utils.RingierAdPreferenceManager
import ch.valneza.ringieradsdk.internal.utils.advertisingId.AdvertisingIdManager
import ch.valneza.ringieradsdk.internal.utils.keywords.KeywordsProvider
import ch.valneza.ringieradsdk.internal.utils.tagmanager.TagManagerConfigProvider

internal class RingierAdGoogleDAIBuilder(
    private val tagManagerConfigProvider: TagManagerConfigProvider,
    private val advertisingIdManager: AdvertisingIdManager,
    private val keywordsProvider: KeywordsProvider
) {

    /**
     * Holds the placement config from the latest lookup, or null when that lookup failed.
     */
    private var adPlacement: AdPlacement? = null
    /**
     * Holds the placement id resolved by the latest getGoogleDAI call. getCustParamsForGoogleDAI
     * also uses it for the format key and the keyword lookup.
     */
    private var placementId: String? = null

    /**
     * Returns Google DAI query parameters according to the config and params,
     * or null if the category, placement or dai settings are missing
     */
    fun getGoogleDAI(params: RingierAdGoogleDAIParams): Map<String, Any?>? {
        val categoryConfig = tagManagerConfigProvider.getCategoryConfig(params.category)
        if (categoryConfig == null) {
            Logger.d("Google DAI Builder: there is no category ${params.category} in config")
            return null
        }
        placementId = categoryConfig.initPlacementId(params.placementOrAlias)
        // A null placement id is looked up as an empty string.
        val placementConfig = tagManagerConfigProvider.getPlacementConfig(params.category, placementId ?: "")
        adPlacement = placementConfig
        if (placementConfig == null) {
            Logger.d("Google DAI Builder: there is no placement ${params.placementOrAlias} in channel ${params.category}")
            return null
        }
        val dai = placementConfig.setting?.dai
        if (dai == null) {
            Logger.d("Google DAI Builder: there is no dai params in ${params.placementOrAlias}'s setting in channel ${params.category}")
            return null
        }

        // If the queryString entry is missing or cannot be cast to a map, the method returns null
        // even though the earlier checks passed.
        val queryString: MutableMap<String, Any?>? = dai[QUERY_STRING]?.castToStringAnySafety()?.toMutableMap()
        val custParams: MutableMap<String, Any>? =
            queryString?.get(CUSTOM_PARAMS)?.castToStringAnySafety()?.toMutableMap()

        queryString?.apply {
            // A millisecond timestamp, so the value differs on each call.
            put("correlator", System.currentTimeMillis().toString())
            // When cust_params is absent or empty, its configured value is left as it is instead
            // of being replaced by the encoded string.
            if (!custParams.isNullOrEmpty()) {
                put(CUSTOM_PARAMS, getCustParamsForGoogleDAI(custParams, params))
            }
            put("description_url", "https://www.news-site.example/")
            put("gdpr", RingierAdPreferenceManager.getIABTCFGDPRApplies().toString())
            put("gdpr_consent", RingierAdPreferenceManager.getIABTCFTCString())
            put(
                "iu",
                tagManagerConfigProvider.getAdConfig()?.buildAdUnitOrMemberId(false, params.category, placementId)
                    .toString()
            )
            put("rdid", advertisingIdManager.advertisingId)
            put("idtype", advertisingIdManager.advertisingIdType)
            // The flag is sent as "1" or "0", not as a boolean.
            put("is_lat", if (advertisingIdManager.isLimitAdTrackingEnabled) "1" else "0")
        }
        return queryString
    }

    private fun getCustParamsForGoogleDAI(
        custParams: MutableMap<String, Any>,
        params: RingierAdGoogleDAIParams
    ): String {
        // isForUrl is true because the keywords end up in a URL-encoded parameter string.
        val parameters = KeywordParameters(
            placement = placementId ?: "",
            channel = params.category,
            customKeywords = params.customKeywords.separateValuesByComma(),
            isForUrl = true
        )
        //Only overwrite keys that are already present in the configured cust_params
        for ((key, value) in keywordsProvider.getAllKeywords(parameters)) {
            // Keywords whose keys are not already configured are dropped. For example, configured
            // keys {pos} and keywords {pos: top, foo: bar} give pos=top, and foo is not added.
            if (custParams.containsKey(key)) {
                custParams[key] = value
            }
        }
        // These fixed keys are written after the keyword merge, so they always override configured
        // or keyword values under the same names.
        custParams["publisher"] = tagManagerConfigProvider.getAdConfig()?.name ?: ""
        custParams["format"] = placementId ?: ""
        custParams["platform"] = "MobileAppAndroid"
        custParams["urlpath"] = tagManagerConfigProvider.getAdConfig()?.url ?: "http://www.news-site.example"
        custParams["section"] = "MobileAppAndroid_${params.category}"
        // custParams is the mutable copy made in getGoogleDAI, so changing it here leaves the
        // config map unchanged.
        return custParams.urlEncodeUTF8()
    }

    companion object {
        private const val CUSTOM_PARAMS = "cust_params"
        private const val QUERY_STRING = "queryString"
    }
}
