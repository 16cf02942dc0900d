// Stand-in for the Obleno SDK's analytics contracts (com.obleno.common.analytics), which are not in the tree.
package com.obleno.common.analytics

/**
 * Receives analytics events.
 */
interface AnalyticsCollector {
    enum class Level { DEBUG, INFO, ERROR }

    fun log(analyticsEvent: AnalyticsEvent)
}

/**
 * A collector that modules feed and that hands its events on to connectors.
 */
interface AnalyticsCollectorForModules : AnalyticsCollector {
    fun add(connector: AnalyticsConnector)
    fun remove(connector: AnalyticsConnector)
    fun send()
}

/**
 * Forwards events to one analytics backend.
 */
interface AnalyticsConnector {
    fun onLog(analyticsEvent: AnalyticsEvent)
    fun onSend()
}

data class AnalyticsEvent(
    val name: String,
    val category: String,
    val level: AnalyticsCollector.Level,
    val params: Map<String, Any>,
    val timestamp: Long = System.currentTimeMillis()
)
