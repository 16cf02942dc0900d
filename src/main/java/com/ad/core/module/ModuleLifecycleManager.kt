/*
 * Keeps a process-wide registry of lifecycle modules keyed by moduleId, initializes those whose
 * config is enabled, and tears all of them down.
 */
package com.ad.core.module

object ModuleLifecycleManager {

    private val modules = mutableMapOf<String, ModuleLifecycle<ModuleLifecycleConfig>>()
    /**
     * Returns the live map itself rather than a copy, so it reflects later additions and removals.
     */
    val modulesMap get(): Map<String, ModuleLifecycle<ModuleLifecycleConfig>> = modules

    /**
     * Returns `true` if the [module] has been added, or `false` if a [ModuleLifecycle] with the same
     * [moduleId][ModuleLifecycle.moduleId] has already been added.
     */
    fun addModule(module: ModuleLifecycle<*>): Boolean {
        return synchronized(modules) {
            if (modules[module.moduleId] == null) {
                modules[module.moduleId] = module as ModuleLifecycle<ModuleLifecycleConfig>
                true
            } else {
                false
            }
        }
    }

    /**
     * The caller supplies each module's config; a null config or one with enabled set to false
     * skips that module, and no completion callback is passed.
     */
    fun initializeEnabledModules(getModuleLifecycleConfig: (ModuleLifecycle<*>) -> ModuleLifecycleConfig?) {
        modules.values.forEach {
            getModuleLifecycleConfig(it)?.let { config ->
                if (config.enabled) {
                    it.initialize(config, null)
                }
            }
        }
    }

    fun removeModule(module: ModuleLifecycle<*>): Boolean {
        synchronized(modules) {
            return modules.remove(module.moduleId) != null
        }
    }

    /**
     * Afterwards the registry is empty, so modules must be added again before another
     * initialization.
     */
    fun uninitialize() {
        modules.values.forEach {
            it.uninitialize()
        }
        modules.clear()
    }
}
