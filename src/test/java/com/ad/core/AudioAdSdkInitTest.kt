package com.ad.core

import android.app.Application
import com.obleno.common.CommonContext
import com.obleno.obfuscated.analytics.ModuleAnalyticsCollector
import com.obleno.sdk.OblenoSDK
import com.obleno.sdk.OblenoSDKConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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
        OblenoSDK.initialize(app, OblenoSDKConfig("YOUR_OBLENO_INSTALLATION_ID", "test"))

        assertEquals("test", OblenoSDK.config?.name)
        assertSame(app, AdSDK.applicationContext)
        assertTrue(AdSDK.analytics is ModuleAnalyticsCollector)
        assertSame(AdSDK.analytics, CommonContext.analytics)

        AdSDK.cleanup()
        assertNull(AdSDK.applicationContext)
        assertNull(CommonContext.analytics)
    }
}
