/*
 * Holds the Android placements, read from the MobileAppAndroid key, as two nested maps.
 */
package ch.valneza.ringieradsdk.internal.data.network.models

import com.google.gson.annotations.SerializedName

data class Placements(
    @SerializedName("MobileAppAndroid") val mobileAppAndroid: Map<String, Map<String, AdPlacement>>
)
