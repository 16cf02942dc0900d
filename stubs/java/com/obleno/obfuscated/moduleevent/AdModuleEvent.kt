// Stand-in for the Obleno SDK's module event (com.obleno.obfuscated.moduleevent), which is not in the tree.
package com.obleno.obfuscated.moduleevent

import com.ad.core.adBaseManager.AdEvent
import com.ad.core.module.AdBaseManagerForModules
import com.ad.core.module.AdDataForModules
import com.ad.core.module.ModuleEvent

class AdModuleEvent(
    override val type: AdEvent.Type,
    override val adBaseManagerForModules: AdBaseManagerForModules,
    override val ad: AdDataForModules?,
    override val error: Error? = null,
    override val extraAdData: Map<String, Any>? = null
) : ModuleEvent
