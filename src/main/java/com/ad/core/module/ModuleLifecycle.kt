package com.ad.core.module

import kotlin.reflect.KClass

/**
 * An interface describing characteristics of a Module that can be managed by a [ModuleLifecycleManager].
 */
interface ModuleLifecycle <T : ModuleLifecycleConfig> {
    /**
     * Class of the config object referenced by the Module, for conversion and validation purposes.
     */
    val configClass: KClass<T>

    /**
     * This is how you instantiate a new default configuration object for a specified [ModuleLifecycle].
     */
    fun defaultConfiguration(): T
    /**
     * This is how you turn a generic [ModuleLifecycleConfig] into a concrete one of your own subclass, enforcing
     * type safety. You can also apply any custom validation logic to [config] here.
     */
    fun validatedConfiguration(config: Any?): T
    /**
     * This is the ID your Module will use to be found. It must be unique at the time the [ModuleLifecycle] is added
     * to a [ModuleLifecycleManager].
     */
    val moduleId: String
    /**
     * Called by a [ModuleLifecycleManager]'s [ModuleLifecycleManager.initializeEnabledModules] to allow the [ModuleLifecycle] to perform any necessary
     * initialization before the app can start using it.
     * @param config The configuration object to base your initialization process on, if applicable.
     */
    fun initialize(config: T, callback: (() -> Unit)?)

    /**
     * Called by ModuleLifecycleManager.uninitialize just before every module is removed.
     */
    fun uninitialize()
}
