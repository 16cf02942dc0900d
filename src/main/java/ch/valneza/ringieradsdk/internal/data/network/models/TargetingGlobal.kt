package ch.valneza.ringieradsdk.internal.data.network.models

/**
 * Targeting configurations for the market
 */
data class TargetingGlobal(
    val admforce: String?
)
