/*
 * Result holder whose url, queryParams and error each default to null, with queryParams values
 * left untyped.
 */
package ch.valneza.ringieradsdk.external.models

import ch.valneza.ringieradsdk.external.error.RingierAdError

data class RingierAdVastCompletion(
    val url: String? = null,
    val queryParams: Map<String, Any>? = null,
    val error: RingierAdError? = null
)
