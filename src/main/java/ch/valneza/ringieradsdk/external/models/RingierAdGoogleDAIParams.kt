/*
 * Immutable value holder whose customKeywords map each key to several values and default to empty.
 */
package ch.valneza.ringieradsdk.external.models

data class RingierAdGoogleDAIParams(
    val placementOrAlias: String,
    val category: String,
    val customKeywords: Map<String, List<String>> = emptyMap()
)
