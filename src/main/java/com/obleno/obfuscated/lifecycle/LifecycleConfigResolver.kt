/*
 * Picks a module's lifecycle configuration: the entry under its moduleId in the ZC config map if
 * that entry is a ModuleLifecycleConfig, otherwise the lifecycle's default.
 */
package com.obleno.obfuscated.lifecycle

import com.ad.core.module.ModuleLifecycle
import com.ad.core.module.ModuleLifecycleConfig
import com.obleno.core.zc.ZCManager

object LifecycleConfigResolver : (ModuleLifecycle<*>) -> ModuleLifecycleConfig {
    override fun invoke(lifecycle: ModuleLifecycle<*>): ModuleLifecycleConfig {
        return ZCManager.zcConfig.modules[lifecycle.moduleId] as? ModuleLifecycleConfig
            ?: lifecycle.defaultConfiguration()
    }
}
