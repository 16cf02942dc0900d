/*
 * Stores global keywords, a context map keyed by placement with the context globals under
 * "global", and a correlator, and merges them in getAllKeywords. activateContext clears the whole
 * context map, so placement keywords set before it are lost. getTargetingKeywords reads the last
 * configured targeting value for a category and placement and decides whether to add a "product"
 * entry.
 */
package ch.valneza.ringieradsdk.internal.utils.keywords

import ch.valneza.ringieradsdk.internal.data.entities.models.KeywordParameters
import ch.valneza.ringieradsdk.internal.extensions.separateValuesByComma
import ch.valneza.ringieradsdk.internal.utils.pos.PosCounterManager
import ch.valneza.ringieradsdk.internal.utils.tagmanager.TagManagerConfigProvider

internal class KeywordsProviderImpl(
    private val tagManagerConfigProvider: TagManagerConfigProvider,
    private val posCounterManager: PosCounterManager

): KeywordsProvider {

    /**
     * Replaced on every context activation and null unless one is passed.
     */
    private var correlator: String? = null

    /**
     * List of keywords, created by user
     * */
    private var contextKeywords = mutableMapOf<String, Map<String, Any>>()

    /**
     * There are keywords that are used in ad request
     * */
    private var globalKeywords = mutableMapOf<String, Any>()

    override fun setGlobalKeywords(globalKeywords: Map<String, String>) {
        // Replaces the previous globals with a copy rather than merging into them.
        this.globalKeywords = globalKeywords.toMutableMap()
    }

    override fun setGlobalKeywordsWithList(globalKeywords: Map<String, List<String>>) {
        this.globalKeywords = globalKeywords.toMutableMap()
    }

    /**
     * Returns the stored map itself, not a copy.
     */
    override fun getGlobalKeywords() = globalKeywords

    override fun removeGlobalKeywords() {
        globalKeywords.clear()
    }

    override fun removeGlobalKeywords(key: String) {
        globalKeywords.remove(key)
    }


    private fun setContextGlobalKeywords(contextKeywords: Map<String, Any>) {
        // Clearing drops every placement entry along with the old context globals.
        clearContextKeywords()
        this.contextKeywords.putAll(mapOf(KeywordsEnums.GLOBAL.name.lowercase() to contextKeywords))
    }

    private fun setContextCorrelator(correlator: String?) {
        this.correlator = correlator
    }

    override fun activateContext(contextKeywords: Map<String, String>, correlator: String?) {
        setContextGlobalKeywords(contextKeywords)
        setContextCorrelator(correlator)
    }

    override fun activateContextWithList(contextKeywords: Map<String, List<String>>, correlator: String?) {
        // List values are stored unchanged, unlike setContextPlacementKeywordsWithList.
        setContextGlobalKeywords(contextKeywords)
        setContextCorrelator(correlator)
    }

    override fun getCorrelator() = correlator

    override fun getContextGlobalKeywords(): Map<String, Any> =
        contextKeywords[KeywordsEnums.GLOBAL.name.lowercase()] ?: emptyMap()


    override fun setContextPlacementKeywords(placement: String, contextKeywords: Map<String, String>) {
        this.contextKeywords[placement] = contextKeywords
    }

    override fun setContextPlacementKeywordsWithList(placement: String, contextKeywords: Map<String, List<String>>) {
        // Values pass through separateValuesByComma before they are stored.
        this.contextKeywords[placement] = contextKeywords.separateValuesByComma()
    }

    /**
     * A null or unknown placement gives an empty map.
     */
    override fun getContextPlacementKeywords(placement: String?): Map<String, Any> {
        return contextKeywords[placement] ?: emptyMap()
    }


    private fun clearContextKeywords() {
        if(contextKeywords.isNotEmpty()) contextKeywords.clear()
    }

    override fun getTargetingKeywords(placement: String?, category: String?, isForUrl: Boolean): Map<String, String> {
        val result = mutableMapOf<String, String>()

        // Example: "1:2||sport||news3" splits into ["1:2","sport","news3"], and the digit test
        // yields positions ["1:2","news3"] and rest ["sport"]. A missing config step gives two
        // empty lists.
        val (splitedTargetingValues, restValues) = tagManagerConfigProvider.getAdConfig()
            ?.placements?.mobileAppAndroid?.get(category)
            ?.get(placement)
            ?.targeting?.values?.lastOrNull()
            ?.split("||")
            .orEmpty()
            .partition { it.matches(Regex(".*\\d.*")) }

        if(isForUrl){
            // An empty join covers both no rest values and the single empty string left by
            // splitting "".
            if(restValues.joinToString(",").isNotEmpty()){
                result[KeywordsEnums.PRODUCT.name.lowercase()] = restValues.joinToString(",")
            }
        } else {
            if(splitedTargetingValues.isNotEmpty()){
                // Each position part is split on ":", and the product is added if any piece equals
                // the current counter. With "1:2" and counter 2 the result is product "sport";
                // with counter 3 there is none.
                splitedTargetingValues
                    .forEach { value ->
                        value.split(":").forEach { splitedValue ->
                            if(splitedValue == posCounterManager.getPosCounterForPlacement(placement, category).toString()){
                                if(restValues.joinToString(",").isNotEmpty()) {
                                    result[KeywordsEnums.PRODUCT.name.lowercase()] = restValues.joinToString(",")
                                }
                            }
                        }
                    }
            } else {
                // When no part contains a digit, the product applies at every position.
                if(restValues.joinToString(",").isNotEmpty()) {
                    result[KeywordsEnums.PRODUCT.name.lowercase()] = restValues.joinToString(",")
                }
            }
        }

        return result
    }

    /**
     * Later putAll calls overwrite earlier keys. The order of precedence rises from base fields to
     * custom, global, context global and then targeting keywords; placement keywords are prefixed
     * and so avoid those keys.
     */
    override fun getAllKeywords(keywordsParameters: KeywordParameters): Map<String, Any>{
        val result = mutableMapOf<String, Any>()

        if(!keywordsParameters.isForUrl){
            val publisher = keywordsParameters.publisher
            if(publisher != null) result[KeywordsEnums.PUBLISHER.name.lowercase()] = publisher

            result[KeywordsEnums.PLATFORM.name.lowercase()] = "MobileAppAndroid"

            // Channel "news" gives section "MobileAppAndroid_news".
            if(keywordsParameters.channel != null) result[KeywordsEnums.SECTION.name.lowercase()] = "MobileAppAndroid_${keywordsParameters.channel}"

            val placement = keywordsParameters.placement
            if(placement != null) result[KeywordsEnums.FORMAT.name.lowercase()] = placement

            keywordsParameters.position?.let {
                result[KeywordsEnums.POS.name.lowercase()] = keywordsParameters.position.toString()
            }
        }

        keywordsParameters.customKeywords?.let { customKeywords ->
            result.putAll(customKeywords)
        }

        result.putAll(getGlobalKeywords())
        result.putAll(getContextGlobalKeywords())

        // The channel serves as the config category.
        val targeting = getTargetingKeywords(
            placement = keywordsParameters.placement,
            category = keywordsParameters.channel,
            isForUrl = keywordsParameters.isForUrl
        )

        result.putAll(targeting)

        // Key "sz" becomes "keyword-placement-sz".
        getContextPlacementKeywords(keywordsParameters.placement).forEach {
            result["keyword-placement-${it.key}"] = it.value
        }

        return result
    }
}
