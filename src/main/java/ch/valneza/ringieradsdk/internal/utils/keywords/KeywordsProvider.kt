/*
 * Declares how keywords for ad requests are stored and combined. Global keywords, context keywords
 * with an optional correlator, and per-placement context keywords are kept apart.
 * getTargetingKeywords and getAllKeywords combine them with configuration-derived targeting into
 * one map.
 */
package ch.valneza.ringieradsdk.internal.utils.keywords

import ch.valneza.ringieradsdk.internal.data.entities.models.KeywordParameters

interface KeywordsProvider {

    fun setGlobalKeywords(globalKeywords: Map<String, String>)

    fun setGlobalKeywordsWithList(globalKeywords: Map<String, List<String>>)

    fun getGlobalKeywords(): Map<String, Any>

    fun removeGlobalKeywords()

    fun removeGlobalKeywords(key: String)

    /**
     * Starts a new keyword context; the correlator defaults to null when omitted.
     */
    fun activateContext(contextKeywords: Map<String, String>, correlator: String? = null)

    fun activateContextWithList(contextKeywords: Map<String, List<String>>, correlator: String? = null)

    fun getCorrelator(): String?

    fun getContextGlobalKeywords(): Map<String, Any>

    fun setContextPlacementKeywords(placement: String, contextKeywords: Map<String, String>)

    fun setContextPlacementKeywordsWithList(placement: String, contextKeywords: Map<String, List<String>>)

    fun getContextPlacementKeywords(placement: String?): Map<String, Any>

    /**
     * isForUrl selects a variant of targeting that ignores ad position.
     */
    fun getTargetingKeywords(placement: String?, category: String?, isForUrl: Boolean): Map<String, String>

    /**
     * Builds the complete keyword map for one ad request from the given parameters and the stored
     * keywords.
     */
    fun getAllKeywords(keywordsParameters: KeywordParameters): Map<String, Any>

}
