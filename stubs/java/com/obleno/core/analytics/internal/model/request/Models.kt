// Stand-in for the Obleno core's Pinpoint request models (com.obleno.core.analytics.internal.model.request); only their JSON adapters are in the tree, and the fields are the ones the adapters read and write.
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BatchItem(val eventsBatchMap: Map<String, EventsBatch>)

@JsonClass(generateAdapter = true)
data class EventsBatch(val endpoint: Endpoint, val events: Map<String, Event>)

@JsonClass(generateAdapter = true)
data class Endpoint(
    val address: String? = null,
    val user: EndpointUser? = null,
    val demographic: EndpointDemographic? = null,
    val channelType: String = "GCM",
    val location: EndpointLocation? = null
)

@JsonClass(generateAdapter = true)
data class EndpointUser(val userId: String)

@JsonClass(generateAdapter = true)
data class EndpointDemographic(
    val make: String? = null,
    val model: String? = null,
    val modelVersion: String? = null,
    val timeZone: String? = null,
    val appVersion: String? = null,
    val platform: String? = null,
    val platformVersion: String? = null
)

@JsonClass(generateAdapter = true)
data class EndpointLocation(
    var city: String? = null,
    var country: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var postalCode: String? = null,
    var region: String? = null
)

@JsonClass(generateAdapter = true)
data class Event(
    val eventType: String,
    val attributes: Map<String, Any>? = null,
    val metrics: Map<String, Any>? = null,
    val timestamp: String,
    val clientSdkVersion: String? = null,
    val appPackageName: String? = null,
    val appTitle: String? = null,
    val appVersionCode: String? = null,
    val sdkName: String? = null,
    val session: Session? = null
)

@JsonClass(generateAdapter = true)
data class Session(
    val id: String,
    val duration: Long? = null,
    val startTimestamp: String? = null,
    val stopTimestamp: String? = null
)
