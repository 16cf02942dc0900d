/*
 * Resolves placement names or aliases against a placement map, and builds inventory codes and ad
 * unit or member ids from an AdConfig. Every lookup goes through initPlacementId, which accepts
 * either a map key or an alias. A null receiver gives an empty string or null instead of throwing.
 */
package ch.valneza.ringieradsdk.internal.extensions

import ch.valneza.ringieradsdk.internal.data.network.models.AdConfig
import ch.valneza.ringieradsdk.internal.data.network.models.AdPlacement
import ch.valneza.ringieradsdk.internal.data.network.models.SettingsModule

/**
 * A direct key wins over an alias; otherwise the key of the first entry whose alias matches is
 * returned, and an empty string means no match or a null map.
 */
internal fun Map<String, AdPlacement>?.initPlacementId(placementOrAlias: String): String {
    return if (this?.get(placementOrAlias) != null) placementOrAlias
    else {
        this?.entries
            ?.find { it.value.alias == placementOrAlias }
            ?.key ?: ""
    }
}

/**
 * Names that don't resolve are dropped, so the result can be shorter than the input.
 */
fun Map<String, AdPlacement>?.initPlacementIds(placementsOrAliases: List<String>): List<String> {
    return placementsOrAliases.map {
        this.initPlacementId(it)
    }.filter { it != "" }
}

fun Map<String, AdPlacement>?.getAdPlacement(placementOrAlias: String): AdPlacement? {
    val placementId = initPlacementId(placementOrAlias)
    return this?.get(placementId)
}

/**
 * For name X, category home and placement top this gives X_MobileAppAndroid_home_top.
 */
fun buildInventoryCode(adConfig: AdConfig?, placement: String, category: String) = "${adConfig?.name}${"_MobileAppAndroid_"}$category${'_'}$placement"

// Xandr uses the AppNexus member id, everything else a GAM ad unit built from the template
fun AdConfig?.buildAdUnitOrMemberId(isForXandr:Boolean, channel: String?, format: String?) : String {
    // With name X, channel news and format banner, the default template becomes
    // /N/X/X_MobileAppAndroid/X_MobileAppAndroid_news/X_MobileAppAndroid_news_banner, where N is
    // the GAM network id; __PUBLISHER__ is replaced before __PLATFORM__, which leaves one
    // underscore between the parts.
    return when(isForXandr) {
        true -> this?.getSpecificModuleSettings("AppNexus")?.memberId ?: ""
        else -> (this?.settings?.adUnitTemplate
            ?: "/__NETWORK_ID__/__PUBLISHER__/__PUBLISHER_____PLATFORM__/__PUBLISHER_____PLATFORM_____CHANNEL__/__PUBLISHER_____PLATFORM_____CHANNEL_____FORMAT__")
            .replace("__NETWORK_ID__", getSpecificModuleSettings("GAM")?.networkId.toString())
            .replace("__PUBLISHER__", this?.name.toString())
            .replace("__PLATFORM__", "MobileAppAndroid")
            .replace("__CHANNEL__", channel.toString())
            .replace("__FORMAT__", format.toString())
    }
}

/**
 * Only the first module with a matching name is used.
 */
fun AdConfig?.getSpecificModuleSettings(moduleName:String): SettingsModule?{
    return this?.modules?.firstOrNull { p -> p.name == moduleName }?.settings
}
