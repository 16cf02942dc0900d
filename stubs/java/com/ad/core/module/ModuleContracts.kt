// Stand-in for the ad core's module contracts that are not in the tree (com.ad.core.module).
package com.ad.core.module

import com.ad.core.adBaseManager.AdBaseManager
import com.ad.core.adBaseManager.AdData
import com.ad.core.adBaseManager.AdEvent
import com.obleno.common.AdPlayer

/** An ad manager as the modules see it: its player and the video view it shows in. */
interface AdBaseManagerForModules : AdBaseManager {
    val adPlayer: AdPlayer?
    val videoViewId: Int?
}

/** An ad event as the modules get it. */
interface ModuleEvent {
    val type: AdEvent.Type
    val adBaseManagerForModules: AdBaseManagerForModules
    val ad: AdDataForModules?
    val error: Error?
    val extraAdData: Map<String, Any>?
}

/** A module: it learns of each new ad manager and gets its events. */
interface ModuleConnector {
    fun onReceivedAdBaseManagerForModules(adBaseManagerForModules: AdBaseManagerForModules)
    fun onEventReceived(event: ModuleEvent)
}

/** What an ad manager tells its module listeners. */
interface AdManagerModuleListener {
    fun onModuleEventReceived(adBaseManagerForModules: AdBaseManagerForModules, event: ModuleEvent)
    fun onEventErrorReceived(adBaseManager: AdBaseManager, data: AdData?, error: Error)
    fun onEventReceived(adBaseManager: AdBaseManager, event: AdEvent)
}

/** The configuration of a module; a module is started only when enabled. */
interface ModuleLifecycleConfig {
    val enabled: Boolean
}
