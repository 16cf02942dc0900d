/*
 * Gson model of the top-level ad configuration, read through @SerializedName keys. Every field is
 * nullable and defaults to null, so any key missing from the JSON stays null.
 */
package ch.valneza.ringieradsdk.internal.data.network.models

import com.google.gson.annotations.SerializedName

/**
 * Placements holds the per-platform placement tree, while dai stays an untyped string-keyed map.
 */
data class AdConfig(
    @SerializedName("name") val name: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("appid") val appId: String? = null,
    @SerializedName("bundleId") val bundleId: String? = null,
    @SerializedName("token") val token: String? = null,
    @SerializedName("targetings") val targetings: TargetingGlobal? = null,
    @SerializedName("settings") val settings: SettingsGlobal? = null,
    @SerializedName("modules") val modules: List<Modules>? = null,
    @SerializedName("placements") val placements: Placements? = null,
    @SerializedName("dai") val dai: Map<String, Any>? = null,
)
