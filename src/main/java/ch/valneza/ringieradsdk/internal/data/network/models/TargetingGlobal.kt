package ch.valneza.ringieradsdk.internal.data.network.models

/**
 * Targeting configurations for the market
 */
internal data class TargetingGlobal(
    val admforce: String?
)
