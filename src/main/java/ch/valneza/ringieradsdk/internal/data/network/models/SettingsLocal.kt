package ch.valneza.ringieradsdk.internal.data.network.models

/**
 * Settings configurations for the locale and market (if available, else only locale)
 */
data class SettingsLocal(
    val reloadAfter: Int? = null,
    val reloadMax: Int? = null,
    val fluidSize: Boolean = false,
    val dai: Map<String, Any>? = null,
    val teadsPlacementId: String? = null
)
