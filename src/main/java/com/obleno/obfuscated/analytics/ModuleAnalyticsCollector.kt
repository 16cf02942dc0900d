/*
 * Sends analytics events to registered connectors, each held through a weak reference, so an
 * otherwise unreferenced connector can be collected and is dropped on the next add or remove.
 * Until a main-thread timer fires, events are also kept in a buffer. Each newly added connector
 * gets that buffer replayed, so a late connector still sees the early events.
 */
package com.obleno.obfuscated.analytics

import android.os.Handler
import android.os.Looper
import android.util.Log

import com.obleno.common.analytics.AnalyticsCollectorForModules
import com.obleno.common.analytics.AnalyticsConnector
import com.obleno.common.analytics.AnalyticsEvent

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

class ModuleAnalyticsCollector : AnalyticsCollectorForModules {

    /**
     * Iterating this copy-on-write list walks a snapshot, so removing entries inside forEach, as
     * remove and pruneConnectors do, does not disturb the loop.
     */
    internal val connectorList: CopyOnWriteArrayList<WeakReference<AnalyticsConnector>> =
        CopyOnWriteArrayList()

    internal val eventList: MutableList<AnalyticsEvent> = mutableListOf()

    internal var initialCollectDone: Boolean = false

    init {
        // Events are buffered for late connectors only during the first 30 seconds
        Handler(Looper.getMainLooper()).postDelayed({
            initialCollectDone = true
            eventList.clear()
        }, 30000)
    }

    override fun add(connector: AnalyticsConnector) {
        pruneConnectors()

        // Matches on equals of the referent, so adding the same connector twice does nothing and
        // triggers no second replay.
        val connectorExisted = connectorList.any {
            it.get() == connector
        }
        if (connectorExisted) {
            return
        }

        connectorList.add(WeakReference(connector))

        // Replay reaches only a connector added for the first time, and after the 30000 ms timer
        // clears the buffer nothing is replayed.
        eventList.forEach {
            connector.onLog(it)
        }
    }

    override fun log(analyticsEvent: AnalyticsEvent) {
        Log.d("Analytics-core", "log $analyticsEvent")

        if (!initialCollectDone) {
            eventList.add(analyticsEvent)
        }

        connectorList.forEach {
            it.get()?.onLog(analyticsEvent)
        }
    }

    override fun remove(connector: AnalyticsConnector) {
        pruneConnectors()

        connectorList.forEach {
            if (it.get() == connector) {
                connectorList.remove(it)
            }
        }
    }

    override fun send() {
        connectorList.forEach {
            it.get()?.onSend()
        }
    }

    fun pruneConnectors() {
        connectorList.forEach {
            if (it.get() == null) {
                connectorList.remove(it)
            }
        }
    }
}
