/*
 * Carries keyword inputs as a value object; every field is optional, and isForUrl defaults to
 * false.
 */
package ch.valneza.ringieradsdk.internal.data.entities.models

data class KeywordParameters(
    val placement: String? = null,
    val publisher: String? = null,
    val channel: String? = null,
    val position: Int? = null,
    val customKeywords: Map<String, Any>? = null,
    val isForUrl: Boolean = false
)
