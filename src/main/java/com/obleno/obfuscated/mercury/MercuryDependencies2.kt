/*
 * Builds the default dependency bundle, creating each collaborator lazily on first access and then
 * reusing it. Some members depend on others: the scheduler pulls in the event database and work
 * manager, and the mapper pulls in the network observer and encoder. Reading one member can
 * therefore construct its prerequisites. Small private function objects act as the initializers
 * for the simpler lazy properties. The work manager can be null when it cannot be obtained.
 */
package com.obleno.obfuscated.mercury

import android.content.Context

import androidx.work.multiprocess.RemoteWorkManager

import com.obleno.common.log.DefaultLogger
import com.obleno.mercury.plugin.config.ConfigMercuryAnalyticsPlugin
import com.obleno.mercury.plugin.internal.db.MercuryEventDatabase
import com.obleno.obfuscated.network.DeviceNetworkObserver
import com.obleno.obfuscated.events.EventMapper
import com.obleno.obfuscated.events.EventScheduler
import com.obleno.obfuscated.events.ProtoEncoder
import com.obleno.obfuscated.http.HttpClient

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers

/**
 * The default implementation of [MercuryDependencies].
 */
public class MercuryDependencies2(
    config: ConfigMercuryAnalyticsPlugin,
    context: Context
) : MercuryDependencies {

    /**
     * Kotlin's lazy uses synchronized mode by default, so each value is created only once even
     * under concurrent first access.
     */
    override val coroutineContext: CoroutineContext by lazy(IoDispatcherFactory)

    override val deviceNetworkObserver: DeviceNetworkObserver by lazy(
       NetworkObserverFactory(context)
    )

    override val encoder: ProtoEncoder  by lazy(
        EncoderFactory
    )

    override val eventDatabase: MercuryEventDatabase by lazy(
        EventDatabaseFactory(context)
    )

    /**
     * Reading this first initializes eventDatabase and workManager, and the work manager passed in
     * may be null.
     */
    override val eventScheduler: EventScheduler by lazy {
        EventScheduler(
            config.mercuryEndpoint,
            eventDatabase,
            workManager,
            config.eventBatchSize)
    }

    override val http: HttpClient by lazy(
        HttpClientFactory
    )

    override val mapper: EventMapper by lazy {
        EventMapper(
            context,
            deviceNetworkObserver,
            encoder
        )
    }

    override val workManager: RemoteWorkManager? by lazy(
        WorkManagerFactory(context)
    )
}

/**
 * Function objects used in place of lambdas, each passed directly as a lazy initializer.
 */
private object IoDispatcherFactory : () -> CoroutineContext {
    override fun invoke(): CoroutineContext {
        return Dispatchers.IO
    }
}
private class NetworkObserverFactory(private val context: Context) : () -> DeviceNetworkObserver {
    override fun invoke(): DeviceNetworkObserver {
        return DeviceNetworkObserver(context)
    }
}

private object EncoderFactory : () -> ProtoEncoder {
    override fun invoke(): ProtoEncoder {
        return ProtoEncoder()
    }
}

private class EventDatabaseFactory(private val context: Context) : () -> MercuryEventDatabase {
    override fun invoke() : MercuryEventDatabase {
        return MercuryEventDatabase.getInstance(context)
    }
}

private object HttpClientFactory : () -> HttpClient {
    override fun invoke() : HttpClient {
        return HttpClient()
    }
}

private class WorkManagerFactory(
    private val context: Context
) : () -> RemoteWorkManager? {
    /**
     * An IllegalStateException from getInstance is logged and turned into null, so workManager and
     * the scheduler may get no work manager at all.
     */
    override fun invoke(): RemoteWorkManager? {
        return try {
            RemoteWorkManager.getInstance(context)
        } catch (ise: IllegalStateException) {
            DefaultLogger.e(TAG, "error using RemoteWorkManager. Please ensure your work manager configuration is setup correctly. ", ise)
            null
        }
    }

    private companion object {
        const val TAG = "MercuryPluginDependencies"
    }
}
