/*
 * Holds process-wide SDK state in one singleton: the application context, two IPC models that
 * report whether each process is in the foreground, the analytics collector, and the most recently
 * started activity. initialize first resets everything through cleanup. It then wires up the
 * context, the lifecycle callbacks and the IPC models, starts coroutines that mirror each model's
 * foreground state into CommonContext, sets up analytics and registers two modules. cleanup
 * releases these and sets each field it owns back to null. The foreground query and the
 * application name read what initialize set, so before it they return false or an empty string.
 */
package com.ad.core

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.ad.core.companion.AdCompanionOptions
import com.ad.core.macro.UrlEventDispatcher
import com.ad.core.module.ModuleManager
import com.ad.core.multiprocess.ProcessIpcModelInterface
import com.ad.core.multiprocess.internal.ProcessIpcModel
import com.obleno.common.CommonContext
import com.obleno.common.analytics.AnalyticsCollectorForModules
import com.obleno.obfuscated.analytics.ModuleAnalyticsCollector
import com.obleno.obfuscated.companion.CompanionModule
import com.obleno.obfuscated.multiprocess.UiProcessIpcModel
import com.obleno.obfuscated.module.AdModule
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

object AdSDK {
    var applicationContext: Context? = null
        private set
    var playbackProcessIpcModel: ProcessIpcModelInterface? = null
        private set
    var uiProcessIpcModel: ProcessIpcModelInterface? = null
        private set
    var currentActivity: WeakReference<Activity>? = null
        private set
    var analytics: AnalyticsCollectorForModules? = null
        private set
    var xpaid: String? = null

    private var scope: CoroutineScope? = null

    var integratorContext: IntegratorContext? = null

    fun initialize(context: Context) {
        // Releasing the previous scope, IPC models and lifecycle registration first means a second
        // initialize call does not leave duplicate collectors or callbacks behind.
        cleanup()
        // Only the application context is kept, so the singleton does not hold on to an Activity
        // passed in.
        applicationContext = context.applicationContext

        CommonContext.setMainContext(context)

        (applicationContext as? Application)?.registerActivityLifecycleCallbacks(activityCallbacks)

        // Each model is initialized before its state flow is collected below.
        playbackProcessIpcModel = ProcessIpcModel().also { it.initialize() }
        uiProcessIpcModel = UiProcessIpcModel(context).also { it.initialize() }

        // The Job lets cleanup cancel this scope as a whole, which stops both collectors at once.
        scope = CoroutineScope(Dispatchers.Default + Job())
        // Collects the playback process state and the UI process state, each in its own coroutine
        scope?.launch {
            playbackProcessIpcModel?.state?.collect { isInForeground ->
                CommonContext.setPlaybackIsInForeground(isInForeground)
            }
        }
        scope?.launch {
            uiProcessIpcModel?.state?.collect { isInForeground ->
                CommonContext.setUiIsInForeground(isInForeground)
            }
        }

        // The same collector instance is stored in analytics and passed to CommonContext, so both
        // refer to one object.
        val collector = ModuleAnalyticsCollector()
        analytics = collector
        CommonContext.setAnalytics(collector)

        ModuleManager.add(CompanionModule)
        ModuleManager.add(AdModule)
    }

    /**
     * This also runs at the start of initialize, when fields may still be null, so every step uses
     * a safe call or a plain assignment. The modules are cleaned before ModuleManager drops them.
     */
    fun cleanup() {
        AdModule.cleanup()
        CompanionModule.cleanup()
        UrlEventDispatcher.cleanup()
        ModuleManager.removeAll()
        analytics = null
        CommonContext.setAnalytics(null)
        xpaid = null
        // Cancellation is skipped for a scope that is already inactive, but the scope is dropped
        // either way.
        scope?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        scope = null

        playbackProcessIpcModel?.cleanup()
        playbackProcessIpcModel = null

        uiProcessIpcModel?.cleanup()
        uiProcessIpcModel = null

        (applicationContext as? Application)?.unregisterActivityLifecycleCallbacks(activityCallbacks)
        // This is cleared only after unregistering, because the unregister call needs the context
        // to reach the Application.
        applicationContext = null
        CommonContext.setMainContext(null)
    }

    /**
     * Only onActivityStarted acts: it replaces currentActivity with a weak reference. No callback
     * clears it, so get() may return null once that activity is collected.
     */
    private val activityCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {
            currentActivity = WeakReference(activity)
        }

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * Sets the options for the companion manager
     *
     * @param adCompanionOptions Instance of {@link AdCompanionOptions} which contains the needed options
     */
    fun setAdCompanionOptions(adCompanionOptions: AdCompanionOptions) {
        CompanionModule.companionManager.options = adCompanionOptions
    }
    
    /**
     * A labelRes of 0 means the manifest gives no label resource, so the non-localized label is
     * used instead. Otherwise the resource string is resolved.
     */
    internal val applicationName: String get() {
        val context = applicationContext ?: return ""
        val appInfo = context.applicationInfo
        return if (appInfo.labelRes == 0)
            appInfo.nonLocalizedLabel.toString()
        else
            context.getString(appInfo.labelRes)
    }

    /**
     * A null model counts as not in the foreground, so this returns false before initialize or
     * after cleanup.
     */
    fun hasAProcessInForeground(): Boolean {
        return playbackProcessIpcModel?.isInForeground() == true ||
               uiProcessIpcModel?.isInForeground() == true
    }

}
