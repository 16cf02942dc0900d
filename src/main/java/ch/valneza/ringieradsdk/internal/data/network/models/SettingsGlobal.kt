package ch.valneza.ringieradsdk.internal.data.network.models

/**
 * Settings configurations for the market
 */
data class SettingsGlobal(
    val overrideChannel: Int?,
    val overrideAllowedSizes: Int?,
    /* VMAP URL */
    val vmapUrl: String?,
    /* Use SSAI */
    val serverSideAdInjection: Int?,
    /* Use SSAI PAL */
    val serverSideAdInjectionPal: Int?,
    val timeBlocker: String?,
    val autoLoadSlots: Int?,
    /* Override for default adUnitId structure */
    val adUnitTemplate: String?
)
