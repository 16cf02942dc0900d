/*
 * Holds the ad configuration for one placement within one category, read from the
 * TagManagerConfigProvider. init must run first: it loads the full config and the category map,
 * resolves the placement id and fills the public fields. initCurrentModule then picks the first
 * module and takes its default sizes from the full config. The inventory code and the ad unit or
 * member id are built from the stored config, placement and category.
 */
package ch.valneza.ringieradsdk.internal.utils.confighelpers

import ch.valneza.ringieradsdk.internal.adapters.AdAdapter
import ch.valneza.ringieradsdk.internal.adapters.XandrAdAdapter
import ch.valneza.ringieradsdk.internal.data.network.models.AdConfig
import ch.valneza.ringieradsdk.internal.data.network.models.AdPlacement
import ch.valneza.ringieradsdk.internal.data.network.models.AllowedSizes
import ch.valneza.ringieradsdk.internal.data.network.models.LazyLoading
import ch.valneza.ringieradsdk.internal.data.network.models.Modules
import ch.valneza.ringieradsdk.internal.data.network.models.SettingsLocal
import ch.valneza.ringieradsdk.internal.extensions.buildAdUnitOrMemberId
import ch.valneza.ringieradsdk.internal.extensions.buildInventoryCode
import ch.valneza.ringieradsdk.internal.extensions.initPlacementId
import ch.valneza.ringieradsdk.internal.extensions.toMilliseconds
import ch.valneza.ringieradsdk.internal.utils.tagmanager.TagManagerConfigProvider

internal class AdConfigHelper(
    private val tagManagerConfigProvider: TagManagerConfigProvider
) {
    var publisher: String? = null
    /**
     * This is the fallback template. init replaces it with the config's adUnitTemplate when one is
     * present, or otherwise sets the same fallback again.
     */
    private var adUnitScheme: String = "/__NETWORK_ID__/__PUBLISHER__/__PUBLISHER_____PLATFORM__/__PUBLISHER_____PLATFORM_____CHANNEL__/__PUBLISHER_____PLATFORM_____CHANNEL_____FORMAT__"
    var defaultSizes: List<String>? = null

    private var fullConfig: AdConfig? = null
    /**
     * Maps placement ids to their AdPlacement for the category given to init.
     */
    private var categoryConfig: Map<String, AdPlacement>? = null
    var placementConfig: AdPlacement? = null
    var placementSettings: SettingsLocal? = null

    var adModules: MutableList<String> = mutableListOf()
    var modulesCount: Int = 0
    var currentModule: String? = null

    var allowedSizes: List<AllowedSizes>? = null
    private var filteredByModule: Modules? = null

    var placement: String = ""
    var category: String = ""
    var lazyLoading: LazyLoading? = null
    var isPlacementEnabled: Boolean = true
    var isPlacementNative: Boolean = false

    /**
     * Calling this again overwrites every field it sets. currentModule and defaultSizes keep their
     * earlier values until initCurrentModule runs.
     */
    fun init(placementOrAlias: String, category: String) {
        fullConfig = tagManagerConfigProvider.getAdConfig()
        categoryConfig = tagManagerConfigProvider.getCategoryConfig(category)
        publisher = fullConfig?.name.orEmpty()
        adUnitScheme = fullConfig?.settings?.adUnitTemplate
            ?: "/__NETWORK_ID__/__PUBLISHER__/__PUBLISHER_____PLATFORM__/__PUBLISHER_____PLATFORM_____CHANNEL__/__PUBLISHER_____PLATFORM_____CHANNEL_____FORMAT__"
        this.category = category

        // The alias is resolved against the category map first, so placement holds the id that the
        // lookup below uses as its key.
        placement = categoryConfig.initPlacementId(placementOrAlias)
        placementConfig = categoryConfig?.get(placement)
        adModules = placementConfig?.modules.orEmpty().toMutableList()
        modulesCount = adModules.size

        // reloadAfter is converted to milliseconds. Missing reload values stay null in
        // SettingsLocal, and only fluidSize falls back to false.
        val reloadAfterDelay = placementConfig?.setting?.reloadAfter?.toMilliseconds()
        val reloadMaxCount = placementConfig?.setting?.reloadMax
        val fluidSize = placementConfig?.setting?.fluidSize ?: false
        placementSettings = SettingsLocal(reloadAfterDelay, reloadMaxCount, fluidSize)

        allowedSizes = placementConfig?.allowedSizes
        lazyLoading = placementConfig?.lazyLoading

        // A placement that is missing from the category map counts as disabled and not native.
        isPlacementEnabled = placementConfig?.enabled ?: false
        isPlacementNative = placementConfig?.native ?: false
    }

    fun initCurrentModule() {
        // With an empty module list, currentModule becomes null.
        currentModule = adModules.firstOrNull()
        initDefaultSizes()
    }

    private fun initDefaultSizes() {
        // If several modules share the name, the last one is used.
        filteredByModule = fullConfig?.modules?.lastOrNull { it.name == currentModule }
        defaultSizes = filteredByModule?.getDefaultSizes()
    }

    fun getInventoryCode(): String {
        return buildInventoryCode(fullConfig, placement, category)
    }

    /**
     * Always returns two entries, the block size first and the default size second, with empty
     * text for any that is unset.
     */
    private fun Modules.getDefaultSizes(): List<String> {
        val sizes = mutableListOf<String>()
        sizes.add(settings?.blockPixelCreativeSize.orEmpty())
        sizes.add(settings?.defaultPixelCreativeSize.orEmpty())
        return sizes
    }

    /**
     * Passes true only when the adapter is a XandrAdAdapter, and false for any other adapter or
     * for null.
     */
    fun getAdUnitOrMemberId(adAdapter: AdAdapter?): String {
        return fullConfig.buildAdUnitOrMemberId(adAdapter is XandrAdAdapter, category, placement)
    }
}
