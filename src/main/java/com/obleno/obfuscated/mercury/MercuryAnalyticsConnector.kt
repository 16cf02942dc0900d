/*
 * Turns generic analytics events into queued Mercury events. Each logged event is mapped off the
 * caller's thread into zero or more lifecycle events. Each one is wrapped with a fresh random id,
 * a fixed type string and the same client metadata, and the whole list goes to the scheduler. A
 * send request only asks the scheduler to schedule its sync worker. Mapping failures are logged
 * and dropped.
 */
package com.obleno.obfuscated.mercury

import com.obleno.common.analytics.AnalyticsConnector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.log.DefaultLogger
import com.obleno.mercury.plugin.internal.db.MercuryEvent
import com.obleno.obfuscated.events.EventMapper
import com.obleno.obfuscated.events.EventScheduler
import com.obleno.obfuscated.events.MercuryEventConverter

import java.util.UUID

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each collaborator defaults to the matching member of dependencies unless it is passed in.
 */
public class MercuryAnalyticsConnector(
    dependencies: MercuryDependencies,
    private val eventScheduler: EventScheduler = dependencies.eventScheduler,
    private val mapper: EventMapper = dependencies.mapper,
    override val coroutineContext: CoroutineContext = dependencies.coroutineContext,
) : AnalyticsConnector, CoroutineScope {

    override fun onLog(analyticsEvent: AnalyticsEvent)
    {
        // launch returns at once and the work runs on coroutineContext, so onLog never blocks its
        // caller.
        launch {
            try {
                val lifecycleEvents = mapper.generateLifecycleEvents(analyticsEvent)
                // An empty mapping result submits nothing, so first() below runs only when at
                // least one event exists.
                if (lifecycleEvents.isNotEmpty()) {
                    // client fields are the same for each event
                    val clientEventFields = mapper.getClientFields(analyticsEvent, lifecycleEvents.first())
                    val events = lifecycleEvents.map { mercuryEvent ->
                        val protobuf = MercuryEventConverter.toMercuryEvent(mercuryEvent)
                        MercuryEvent(
                            eventId = UUID.randomUUID().toString(),
                            mercuryEventType = "sxmp_pax_beta1_media_ad_lifecycle",
                            mercuryEvent = protobuf.toByteArray(),
                            clientMetadata = clientEventFields.toByteArray()
                        )
                    }
                    eventScheduler.submitEventsToMercury(events)
                }
            } catch (we: Exception) {
                DefaultLogger.e(TAG, "error while mapping analytics event", we)
            }
        }
    }

    override fun onSend() {
        DebugLog.d(TAG) { "${Thread.currentThread().name}. onSend() called" }
        eventScheduler.scheduleEventSyncWorker()
    }

    companion object {
        const val TAG = "MercuryAnalyticsConnect"
    }
}
