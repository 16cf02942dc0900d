// Stand-in for the Obleno OMSDK plugin's configuration (com.obleno.omsdk.plugin.config), which is not in the tree.
package com.obleno.omsdk.plugin.config

import com.ad.core.module.ModuleLifecycleConfig

data class ConfigOmsdkPlugin(override val enabled: Boolean = true) : ModuleLifecycleConfig
