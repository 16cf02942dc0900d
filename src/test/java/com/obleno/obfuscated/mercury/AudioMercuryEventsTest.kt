package com.obleno.obfuscated.mercury

import android.content.ComponentName
import androidx.room.MultiInstanceInvalidationService
import androidx.startup.InitializationProvider
import com.ad.core.AdSDK
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.mercury.plugin.config.ConfigMercuryAnalyticsPlugin
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import welvifen.app.ui.main.ScreensTestSupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class AudioMercuryEventsTest {
    @Test
    fun loggedEventsReachTheServerInBatchesOfTwoAndLeaveTheTable() {
        val app = RuntimeEnvironment.getApplication()
        // WorkManager starts through androidx.startup's provider, which Robolectric does not create, and runs work in
        // the app's main process, named after the package (Robolectric leaves the name out). Room's invalidation
        // service is not in the manifest, so binding it fails, as on a device.
        app.applicationInfo.processName = app.packageName
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        shadowOf(app).declareComponentUnbindable(ComponentName(app, MultiInstanceInvalidationService::class.java))
        // Batch size 2 splits the five logged events into requests of 2, 2 and 1, which is what
        // the server log must show.
        val dependencies = MercuryDependencies2(ConfigMercuryAnalyticsPlugin(true, "https://mercury.adsdk.example/v1/events", 2), app)
        val connector = MercuryAnalyticsConnector(dependencies)
        val collector = AdSDK.analytics!!
        collector.add(connector)
        repeat(5) { collector.log(AnalyticsEvent("impression", "ad", AnalyticsCollector.Level.INFO, mapOf("ad" to it))) }
        val db = dependencies.eventDatabase.openHelper.readableDatabase
        fun stored() = db.query("SELECT COUNT(*) FROM mercury_events").use { it.moveToFirst(); it.getInt(0) }
        // Logging stores events asynchronously, so the test waits for all five rows before
        // sending; an earlier send could batch fewer.
        waitUntil { stored() == 5 }

        collector.send()
        waitUntil { stored() == 0 }
        // The server log holds every client's requests, so only this host's are compared.
        assertEquals(listOf("batch of 2", "batch of 2", "batch of 1"),
            StandInServer.requests().filter { it["host"] == "mercury.adsdk.example" }.map { it["note"] })
        // The collector comes from AdSDK rather than this test, so the connector is taken off it
        // again before later tests log.
        collector.remove(connector)
    }
}
