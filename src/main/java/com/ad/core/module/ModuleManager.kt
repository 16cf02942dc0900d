/*
 * Holds the registered module connectors, each wrapped in a container that acts as an ad manager
 * listener. When an ad break manager or ad manager is created, each current module receives it and
 * its container is registered as that manager's listener. From then on, the container converts the
 * manager's events and errors into module events. Modules added after a manager is created are not
 * attached to that manager.
 */
package com.ad.core.module

import com.ad.core.adBaseManager.AdBaseManager
import com.ad.core.adBaseManager.AdData
import com.ad.core.adBaseManager.AdEvent
import com.obleno.obfuscated.adbreak.AdBreakManager
import com.obleno.obfuscated.admanager.AdManager
import com.obleno.obfuscated.moduleevent.AdModuleEvent

object ModuleManager {

    private val moduleContainers: ArrayList<ModuleContainer> = arrayListOf()

    internal val moduleContainerList get(): ArrayList<ModuleContainer> = moduleContainers


    internal fun adBaseManagerCreatedWith(adBreakManager: AdBreakManager) {
        moduleContainers.forEach {
            it.module.onReceivedAdBaseManagerForModules(adBreakManager)

            adBreakManager.addModuleListener(it)
        }
    }

    internal fun adManagerCreatedWith(adManager: AdManager) {
        moduleContainers.forEach {
            it.module.onReceivedAdBaseManagerForModules(adManager)

            adManager.addModuleListener(it)
        }
    }



    fun add(module: ModuleConnector) {
        synchronized(moduleContainers) {
            // A connector already present by equality is ignored, so each one is wrapped at most
            // once.
            if (moduleContainers.none { it.module == module }) {
                moduleContainers.add(ModuleContainer(module))
            }
        }
    }

    fun remove(module: ModuleConnector) {
        synchronized(moduleContainers) {
            moduleContainers.removeAll { it.module == module }
        }
    }

    fun removeAll() {
        synchronized(moduleContainers) {
            moduleContainers.clear()
        }
    }

    /**
     * Delivers the event straight to every module, without going through any manager.
     */
    internal fun sendModuleEvent(moduleEvent: ModuleEvent) {
        moduleContainers.forEach {
            it.module.onEventReceived(moduleEvent)
        }
    }

    internal class ModuleContainer(val module: ModuleConnector) : AdManagerModuleListener {
        override fun onModuleEventReceived(
            adBaseManagerForModules: AdBaseManagerForModules,
            event: ModuleEvent,
        ) {
            module.onEventReceived(event)
        }

        /**
         * Errors are forwarded only from managers that implement AdBaseManagerForModules, and only
         * when the ad data is absent or module-facing; anything else is dropped. A forwarded error
         * is typed as Other.Error.
         */
        override fun onEventErrorReceived(adBaseManager: AdBaseManager, data: AdData?, error: Error) {
            (adBaseManager as? AdBaseManagerForModules)?.let { adBaseManagerForModules ->
                if (data == null || data is AdDataForModules) {
                    module.onEventReceived(
                        AdModuleEvent(
                            AdEvent.Type.Other.Error,
                            adBaseManagerForModules,
                            data as? AdDataForModules,
                            error = error
                        )
                    )
                }
            }
        }

        /**
         * Uses the same filtering as errors; the event keeps its type and extra ad data, and the
         * ad is passed on as module data or null.
         */
        override fun onEventReceived(adBaseManager: AdBaseManager, event: AdEvent) {
            (adBaseManager as? AdBaseManagerForModules)?.let { adBaseManagerForModules ->
                if (event.ad == null || event.ad is AdDataForModules) {
                    module.onEventReceived(
                        AdModuleEvent(
                            event.type,
                            adBaseManagerForModules,
                            event.ad as? AdDataForModules,
                            extraAdData = event.extraAdData
                        )
                    )
                }
            }
        }

    }
}
