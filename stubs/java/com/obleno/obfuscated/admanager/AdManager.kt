// Stand-in for the Obleno SDK's ad manager (com.obleno.obfuscated.admanager), which is not in the tree.
package com.obleno.obfuscated.admanager

import com.ad.core.module.AdBaseManagerForModules
import com.ad.core.module.AdManagerModuleListener

/** Plays a list of ads; modules listen to it. */
interface AdManager : AdBaseManagerForModules {
    fun addModuleListener(listener: AdManagerModuleListener)
}
