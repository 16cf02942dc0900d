// Stand-in for the Obleno SDK's event pipeline parts that are not in the tree (com.obleno.obfuscated.events): position order and the Mercury mapping, encoding, storing and sending.
package com.obleno.obfuscated.events

import android.content.Context
import android.util.Base64
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.multiprocess.RemoteWorkManager
import com.ad.core.adBaseManager.AdEvent
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.mercury.plugin.internal.db.MercuryEvent
import com.obleno.mercury.plugin.internal.db.MercuryEventDatabase
import com.obleno.obfuscated.network.DeviceNetworkObserver
import com.obleno.obfuscated.http.HttpClient
import org.json.JSONArray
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
 * Stores the events in [eventDatabase]; a sync, work handed to [workManager], POSTs them to [endpoint] in batches
 * of [batchSize] and deletes each batch the server accepted.
 */
class EventScheduler(
    private val endpoint: String,
    private val eventDatabase: MercuryEventDatabase,
    private val workManager: RemoteWorkManager?,
    private val batchSize: Int
) {
    fun submitEventsToMercury(events: List<MercuryEvent>) {
        eventDatabase.mercuryEventDao().insert(events)
    }

    fun scheduleEventSyncWorker() {
        val data = Data.Builder().putString(EventSyncWorker.ENDPOINT, endpoint).putInt(EventSyncWorker.BATCH_SIZE, batchSize).build()
        workManager?.enqueueUniqueWork(EventSyncWorker.NAME, ExistingWorkPolicy.APPEND_OR_REPLACE,
            OneTimeWorkRequest.Builder(EventSyncWorker::class.java).setInputData(data).build())
    }
}

/** Sends the stored events, oldest first, until none are left; a batch the server refuses is tried again later. */
class EventSyncWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val dao = MercuryEventDatabase.getInstance(applicationContext).mercuryEventDao()
        val http = HttpClient()
        while (true) {
            val batch = dao.oldest(inputData.getInt(BATCH_SIZE, 1))
            if (batch.isEmpty()) return Result.success()
            val events = JSONArray(batch.map {
                JSONObject().put("eventId", it.eventId).put("mercuryEventType", it.mercuryEventType)
                    .put("mercuryEvent", Base64.encodeToString(it.mercuryEvent, Base64.NO_WRAP))
                    .put("clientMetadata", Base64.encodeToString(it.clientMetadata, Base64.NO_WRAP))
            })
            val body = JSONObject().put("events", events).toString().toByteArray()
            if (!http.post(inputData.getString(ENDPOINT)!!, body, "application/json")) return Result.retry()
            dao.delete(batch)
        }
    }

    companion object {
        const val NAME = "mercury-event-sync"
        const val ENDPOINT = "endpoint"
        const val BATCH_SIZE = "batchSize"
    }
}
