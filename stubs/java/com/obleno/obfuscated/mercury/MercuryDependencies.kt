// Stand-in for the Obleno SDK's Mercury plugin contracts that are not in the tree (com.obleno.obfuscated.mercury).
package com.obleno.obfuscated.mercury

import androidx.work.multiprocess.RemoteWorkManager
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
interface MercuryEventDao
