// Stand-in for the Obleno SDK's event pipeline parts that are not in the tree (com.obleno.obfuscated.events): position order and the Mercury mapping, encoding and scheduling.
package com.obleno.obfuscated.events

import android.content.Context
import androidx.work.multiprocess.RemoteWorkManager
import com.ad.core.adBaseManager.AdEvent
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.mercury.plugin.internal.db.MercuryEvent
import com.obleno.mercury.plugin.internal.db.MercuryEventDatabase
import com.obleno.obfuscated.network.DeviceNetworkObserver
import org.json.JSONObject

/** Orders positions by the fraction of the ad at which they fire. */
class PositionComparator : Comparator<AdEvent.Type.Position> {
    override fun compare(a: AdEvent.Type.Position, b: AdEvent.Type.Position): Int = a.whenToFire().compareTo(b.whenToFire())
}

/** One ad lifecycle record made from an analytics event. */
data class LifecycleEvent(val name: String, val category: String, val params: Map<String, Any>, val timestamp: Long)

/** Encodes records and client fields as bytes. */
class ProtoEncoder {
    fun encode(fields: Map<String, Any?>): ByteArray = JSONObject(fields).toString().toByteArray()
}

class EncodedRecord(private val bytes: ByteArray) {
    fun toByteArray(): ByteArray = bytes
}

/** Maps an analytics event to lifecycle records and the client fields they are sent with. */
class EventMapper(
    private val context: Context,
    private val deviceNetworkObserver: DeviceNetworkObserver,
    private val encoder: ProtoEncoder
) {
    fun generateLifecycleEvents(analyticsEvent: AnalyticsEvent): List<LifecycleEvent> =
        listOf(LifecycleEvent(analyticsEvent.name, analyticsEvent.category, analyticsEvent.params, analyticsEvent.timestamp))

    fun getClientFields(analyticsEvent: AnalyticsEvent, lifecycleEvent: LifecycleEvent): EncodedRecord =
        EncodedRecord(
            encoder.encode(
                mapOf(
                    "appPackage" to context.packageName,
                    "network" to deviceNetworkObserver.networkType,
                    "timestamp" to lifecycleEvent.timestamp
                )
            )
        )
}

object MercuryEventConverter {
    private val encoder = ProtoEncoder()

    fun toMercuryEvent(lifecycleEvent: LifecycleEvent): EncodedRecord =
        EncodedRecord(
            encoder.encode(
                mapOf(
                    "name" to lifecycleEvent.name,
                    "category" to lifecycleEvent.category,
                    "params" to lifecycleEvent.params,
                    "timestamp" to lifecycleEvent.timestamp
                )
            )
        )
}

/**
 * Holds the events to send to [endpoint] until a sync takes them in batches of [batchSize]. The
 * stand-in has no Mercury backend, so a sync drops the batches it takes.
 */
class EventScheduler(
    private val endpoint: String,
    private val eventDatabase: MercuryEventDatabase,
    private val workManager: RemoteWorkManager?,
    private val batchSize: Int
) {
    private val pending = mutableListOf<MercuryEvent>()

    val pendingEvents: List<MercuryEvent>
        get() = synchronized(pending) { pending.toList() }

    fun submitEventsToMercury(events: List<MercuryEvent>) {
        synchronized(pending) { pending.addAll(events) }
    }

    fun scheduleEventSyncWorker() {
        synchronized(pending) {
            while (pending.isNotEmpty()) {
                val batch = pending.take(batchSize.coerceAtLeast(1))
                pending.removeAll(batch)
            }
        }
    }
}
