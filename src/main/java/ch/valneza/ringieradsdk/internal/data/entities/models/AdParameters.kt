/*
 * Holds one ad placement's request settings as a value object; all properties are read-only except
 * isNative, which is a var.
 */
package ch.valneza.ringieradsdk.internal.data.entities.models

import ch.valneza.ringieradsdk.internal.data.network.models.LazyLoading
import ch.valneza.ringieradsdk.internal.data.network.models.SettingsLocal

/**
 * Only allSizes must be given. Other fields default to null, while isNative, isEnabled and
 * willWaterfall default to false.
 */
data class AdParameters(
    val placement: String? = null,
    val channelId: String? = null,
    val adUnitOrMemberId: String? = null,
    val inventoryCode: String? = null,
    val allSizes: List<String>,
    val keywords: Map<String, Any>? = null,
    val settingsPlacement: SettingsLocal? = null,
    val position: Int? = null,
    var isNative: Boolean? = false,
    val lazyLoading: LazyLoading? = null,
    val isEnabled: Boolean? = false,
    val targeting: Map<String, String>? = null,
    val correlator: String? = null,
    val willWaterfall: Boolean = false
)
