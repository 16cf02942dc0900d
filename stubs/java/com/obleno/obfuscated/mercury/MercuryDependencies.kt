// Stand-in for the Obleno SDK's Mercury plugin contracts that are not in the tree (com.obleno.obfuscated.mercury).
package com.obleno.obfuscated.mercury

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.work.multiprocess.RemoteWorkManager
import com.obleno.mercury.plugin.internal.db.MercuryEvent
import com.obleno.mercury.plugin.internal.db.MercuryEventDatabase
import com.obleno.obfuscated.events.EventMapper
import com.obleno.obfuscated.events.EventScheduler
import com.obleno.obfuscated.events.ProtoEncoder
import com.obleno.obfuscated.http.HttpClient
import com.obleno.obfuscated.network.DeviceNetworkObserver
import kotlin.coroutines.CoroutineContext

/** What the Mercury analytics plugin is built from. */
interface MercuryDependencies {
    val coroutineContext: CoroutineContext
    val deviceNetworkObserver: DeviceNetworkObserver
    val encoder: ProtoEncoder
    val eventDatabase: MercuryEventDatabase
    val eventScheduler: EventScheduler
    val http: HttpClient
    val mapper: EventMapper
    val workManager: RemoteWorkManager?
}

/** The data access object of the Mercury event table. */
@Dao
interface MercuryEventDao {
    @Insert
    fun insert(events: List<MercuryEvent>)

    /** The [limit] events stored first. */
    @Query("SELECT * FROM mercury_events ORDER BY rowid LIMIT :limit")
    fun oldest(limit: Int): List<MercuryEvent>

    @Delete
    fun delete(events: List<MercuryEvent>)
}
