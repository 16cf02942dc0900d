/*
 * Settings for a single ad placement, with targeting as plain string pairs.
 */
package ch.valneza.ringieradsdk.internal.data.network.models

data class AdPlacement(
    val enabled: Boolean? = null,
    val native: Boolean? = null,
    val alias: String? = null,
    val lazyLoading: LazyLoading?,
    val targeting: Map<String, String>,
    val setting: SettingsLocal?,
    val modules: List<String>?,
    val allowedSizes: List<AllowedSizes>?,
)
