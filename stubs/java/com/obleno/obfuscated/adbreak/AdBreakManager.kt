// Stand-in for the Obleno SDK's ad break manager (com.obleno.obfuscated.adbreak), which is not in the tree.
package com.obleno.obfuscated.adbreak

import com.ad.core.module.AdBaseManagerForModules
import com.ad.core.module.AdManagerModuleListener

/** Plays the ads of one break; modules listen to it. */
interface AdBreakManager : AdBaseManagerForModules {
    fun addModuleListener(listener: AdManagerModuleListener)
}
