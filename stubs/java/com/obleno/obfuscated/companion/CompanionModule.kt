// Stand-in for the Obleno SDK's companion-ad module (com.obleno.obfuscated.companion), which is not in the tree; it shows no companions.
package com.obleno.obfuscated.companion

import com.ad.core.companion.AdCompanionOptions
import com.ad.core.module.AdBaseManagerForModules
import com.ad.core.module.ModuleConnector
import com.ad.core.module.ModuleEvent

object CompanionModule : ModuleConnector {
    class CompanionManager {
        var options: AdCompanionOptions? = null
    }

    var companionManager = CompanionManager()
        private set

    override fun onReceivedAdBaseManagerForModules(adBaseManagerForModules: AdBaseManagerForModules) {}

    override fun onEventReceived(event: ModuleEvent) {}

    fun cleanup() {
        companionManager = CompanionManager()
    }
}
