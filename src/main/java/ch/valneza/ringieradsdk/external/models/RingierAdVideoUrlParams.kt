/*
 * Immutable parameter set where every field is nullable and defaults to null, except
 * customKeywords, which defaults to an empty map.
 */
package ch.valneza.ringieradsdk.external.models

data class RingierAdVideoUrlParams(
    val placementOrAlias: String? = null,
    val contextId: String? = null,
    val formats: List<String>? = null,
    val adBreaks: String? = null,
    val vType: String? = null,
    val customKeywords: Map<String, List<String>> = emptyMap()
)
