/*
 * Checks start-up and teardown of the audio ad SDK under Robolectric. The first test initializes
 * twice, then checks that the application context and one analytics collector are shared between
 * AdSDK and CommonContext, and that cleanup nulls both. The second test wires the androidx.startup
 * provider and the IPC service's binder by hand, then drives a splash activity through its
 * lifecycle. It checks that the playback-process and UI-process foreground flags follow that
 * lifecycle. tearDown calls AdSDK.cleanup after each test so that the next one starts from an
 * empty SDK.
 */
package com.ad.core

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.startup.InitializationProvider
import com.ad.core.multiprocess.ipc.ProcessIpcService
import com.obleno.common.CommonContext
import com.obleno.obfuscated.analytics.ModuleAnalyticsCollector
import com.obleno.sdk.OblenoSDK
import com.obleno.sdk.OblenoSDKConfig
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welvifen.app.ui.SplashScreenActivity
import welvifen.app.ui.main.ScreensTestSupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class AudioAdSdkInitTest {
    @After
    fun tearDown() {
        AdSDK.cleanup()
    }

    @Test
    fun repeatedInitializeStartsTheAdCoreAndCleanupStopsIt() {
        val app: Application = RuntimeEnvironment.getApplication()
        OblenoSDK.initialize(app, OblenoSDKConfig("YOUR_OBLENO_INSTALLATION_ID", "test"))
        // Calling initialize a second time with the same config must not fail or change the stored
        // config.
        OblenoSDK.initialize(app, OblenoSDKConfig("YOUR_OBLENO_INSTALLATION_ID", "test"))

        assertEquals("test", OblenoSDK.config?.name)
        assertSame(app, AdSDK.applicationContext)
        assertTrue(AdSDK.analytics is ModuleAnalyticsCollector)
        // The same collector instance is expected on both sides, not two equal ones.
        assertSame(AdSDK.analytics, CommonContext.analytics)

        AdSDK.cleanup()
        assertNull(AdSDK.applicationContext)
        assertNull(CommonContext.analytics)
    }

    /** Held as the system holds a bound service: its message handler keeps it weakly. */
    private lateinit var ipcService: ProcessIpcService

    @Test
    fun bothProcessesAreInTheForegroundWhileAnActivityRunsAndNeitherAfterItStops() {
        val app: Application = RuntimeEnvironment.getApplication()
        // Robolectric creates no content provider and starts no service on bind: the test creates androidx.startup's
        // provider, hands over ProcessIpcService's binder and starts the SDK again, as the app's start does.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // create() runs the service's onCreate; its onBind binder is then returned to any
        // bindService call for that component.
        ipcService = Robolectric.buildService(ProcessIpcService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ProcessIpcService::class.java), ipcService.onBind(Intent()))
        OblenoSDK.initialize(app, OblenoSDKConfig("YOUR_OBLENO_INSTALLATION_ID", "test"))

        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        // Polls until both flags report the foreground.
        waitUntil { CommonContext.isPlaybackInForeground && CommonContext.isUiInForeground }

        splash.pause().stop()
        // ProcessLifecycleOwner reports the stop 700 ms after the last activity paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        waitUntil { !CommonContext.isPlaybackInForeground && !CommonContext.isUiInForeground }
    }
}
