// Stand-in for the Obleno Mercury plugin's configuration (com.obleno.mercury.plugin.config), which is not in the tree.
package com.obleno.mercury.plugin.config

import com.ad.core.module.ModuleLifecycleConfig

data class ConfigMercuryAnalyticsPlugin(
    override val enabled: Boolean = false,
    val mercuryEndpoint: String = "",
    val eventBatchSize: Int = 50
) : ModuleLifecycleConfig
