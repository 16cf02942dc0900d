package ch.valneza.ringieradsdk.external.models

import ch.valneza.ringieradsdk.external.error.RingierAdError
import ch.valneza.ringieradsdk.internal.data.network.models.AdConfig

/**
 * A data class that encapsulates information about a completion block for a Ringier Ad configuration request.
 *
 * @property adConfig The configuration, if the configuration was retrieved.
 * @property plainJson A PlainJSON based configuration, if the configuration was retrieved.
 * @property error If something went wrong with retrieving the configuration, this error model describes it.
 */
data class RingierAdConfigCompletion(
    val adConfig: AdConfig?,
    val plainJson: Map<String, Any>?,
    val error: RingierAdError? = null
)
