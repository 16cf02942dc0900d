// Stand-in for the Obleno SDK's ad module (com.obleno.obfuscated.module), which is not in the tree; it keeps the managers it is handed.
package com.obleno.obfuscated.module

import com.ad.core.module.AdBaseManagerForModules
import com.ad.core.module.ModuleConnector
import com.ad.core.module.ModuleEvent

object AdModule : ModuleConnector {
    internal val managers = mutableListOf<AdBaseManagerForModules>()

    override fun onReceivedAdBaseManagerForModules(adBaseManagerForModules: AdBaseManagerForModules) {
        managers.add(adBaseManagerForModules)
    }

    override fun onEventReceived(event: ModuleEvent) {}

    fun cleanup() {
        managers.clear()
    }
}
