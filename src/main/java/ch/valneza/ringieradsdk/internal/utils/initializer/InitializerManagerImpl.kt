/*
 * Starts the Google Mobile Ads and Xandr SDKs and tells registered listeners when Xandr is ready.
 * initAdmobAndXandr runs AdMob first, skipping it when the MobileAds adapter already reports
 * READY, and the AdMob result is only logged. Readiness depends on Xandr alone: if it is already
 * initialised, listeners are notified at once; otherwise they are notified from its init callback.
 * Nothing replays the notification, so a listener added afterwards is called only if
 * initAdmobAndXandr runs again.
 */
package ch.valneza.ringieradsdk.internal.utils.initializer

import android.content.Context
import ch.valneza.ringieradsdk.internal.extensions.forEachSynchronized
import ch.valneza.ringieradsdk.internal.misc.Logger
import com.appnexus.opensdk.XandrAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class InitializerManagerImpl(
    private val context: Context

) : InitializerManager {

    companion object {
        /**
         * Key of the MobileAds entry in the adapter status map, read to detect an earlier AdMob
         * start.
         */
        private const val INIT_STATE_ADMOB_KEY = "com.google.android.gms.ads.MobileAds"
        private const val TAG = "InitializerManager"
    }

    /**
     * A set, so adding the same listener twice registers it once.
     */
    private val listeners = mutableSetOf<InitializerManager.OnInitReadyListener>()

    override fun printSdkInitializingMessage() {
        Logger.d("Ringier Ad SDK initialized successfully\n" +
                "Ringier SDK version: 0.9.7\n" +
                "Xandr SDK version: 8.1\n" +
                "Admob SDK version: 21.3.0\n" +
                "Admob and Xandr will be initialized after successful configuration loading")
    }

    override fun addInitializerListener(listener: InitializerManager.OnInitReadyListener) {
        listeners.add(listener)
    }

    override fun removeInitializerListener(listener: InitializerManager.OnInitReadyListener) {
        listeners.remove(listener)
    }

    override fun initAdmobAndXandr(memberId: Int) {
        initAdmobSdk()
        initXandrSdk(memberId)
    }

    /**
     * True only when the MobileAds entry exists and is READY; a missing status, a missing entry or
     * any throwable from the query gives false, so initialisation goes ahead.
     */
    private fun isAdmobWasInitialised(): Boolean {
        return try {
            val status = MobileAds.getInitializationStatus()
                ?.adapterStatusMap?.get(INIT_STATE_ADMOB_KEY)
                ?.initializationState
            status == AdapterStatus.State.READY
        } catch (e: Throwable) {
            false
        }
    }

    private fun initAdmobSdk() {
        if (isAdmobWasInitialised()) return
        // The completion callback only logs each adapter's state and never notifies listeners.
        MobileAds.initialize(context, object : OnInitializationCompleteListener {
            override fun onInitializationComplete(initStatus: InitializationStatus) {
                initStatus.adapterStatusMap.forEach {
                    when (it.value.initializationState) {
                        AdapterStatus.State.READY -> {
                            Logger.d("InitializerManager: Admob SDK initializing finished successfully")
                        }

                        else -> {
                            Logger.d(
                                "InitializerManager: Admob SDK initializing finished with problem: " +
                                        "${it.value.initializationState.name}, description: ${it.value.description}"
                            )
                        }
                    }
                }

            }

        })
    }

    private fun initXandrSdk(memberId: Int) {
        if (XandrAd.isInitialised()) {
            notifyListener()
        } else {
            // The callback logs and then notifies, but notifyListener checks the Xandr state again
            // before calling anyone.
            XandrAd.init(memberId, context, false) {
                Logger.d("$TAG: Xandr SDK initializing finished successfully")
                notifyListener()
            }
        }
    }

    private fun notifyListener() {
        // Listeners are called only while Xandr reports initialised; iteration goes through
        // forEachSynchronized with this object as the argument.
        if (XandrAd.isInitialised()) {
            listeners.forEachSynchronized(this) { it.onReady() }
        }
    }

}
