/*
 * Checks the Moshi adapters of the analytics request models. A BatchItem maps endpoint ids to
 * EventsBatch objects, each holding an Endpoint and events keyed by id. These serialise with
 * capitalised JSON keys. The first test round-trips a full item; the second shows defaults for
 * absent fields and errors for missing or null required ones.
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AudioAnalyticsAdaptersTest {
    private val moshi = Moshi.Builder().build()

    @Test
    fun batchItemRoundTripsThroughItsAdapters() {
        val endpoint = Endpoint(
            address = "device-token",
            user = EndpointUser("user-1"),
            demographic = EndpointDemographic(make = "Google", model = "Pixel", timeZone = "Europe/Zurich", platform = "ANDROID"),
            channelType = "GCM",
            location = EndpointLocation(city = "Zurich", country = "CH", latitude = 47.37, longitude = 8.54)
        )
        val event = Event(
            eventType = "ad-impression",
            attributes = mapOf("adId" to "ad-1"),
            metrics = mapOf("duration" to 30.5),
            timestamp = "2026-01-01T10:00:00.000Z",
            appPackageName = "welvifen.app",
            session = Session(id = "s-1", duration = 1200L, startTimestamp = "2026-01-01T09:40:00.000Z")
        )
        val item = BatchItem(mapOf("endpoint-1" to EventsBatch(endpoint, mapOf("e-1" to event))))

        val adapter = moshi.adapter(BatchItem::class.java)
        val json = adapter.toJson(item)
        // The root key is BatchItem, then the endpoint id, then "Endpoint", and the fields take
        // capitalised names such as Address.
        assertTrue(json, json.startsWith("{\"BatchItem\":{\"endpoint-1\":{\"Endpoint\":{\"Address\":\"device-token\""))
        // The property timeZone is written under the key "Timezone".
        assertTrue(json, json.contains("\"Timezone\":\"Europe/Zurich\""))
        assertTrue(json, json.contains("\"Session\":{\"Id\":\"s-1\",\"Duration\":1200"))
        // Reading the JSON back must give an item equal to the original.
        assertEquals(item, adapter.fromJson(json))
    }

    @Test
    fun absentFieldsTakeTheirDefaultsAndRequiredOnesFail() {
        // The unknown key is skipped; an absent ChannelType defaults to "GCM" and an absent user
        // to null.
        val endpoint = moshi.adapter(Endpoint::class.java).fromJson("""{"Address":"a","Unknown":{"x":1}}""")!!
        assertEquals("GCM", endpoint.channelType)
        assertNull(endpoint.user)

        val demographic = moshi.adapter(EndpointDemographic::class.java).fromJson("""{"Make":"Google"}""")!!
        assertEquals(EndpointDemographic(make = "Google"), demographic)

        val session = moshi.adapter(Session::class.java).fromJson("""{"Id":"s-2","StopTimestamp":"t"}""")!!
        // Absent fields take their defaults, so the result equals a Session built with only id and
        // stopTimestamp.
        assertEquals(Session(id = "s-2", stopTimestamp = "t"), session)

        try {
            moshi.adapter(Event::class.java).fromJson("""{"EventType":"ad-start"}""")
            // This is reached only if fromJson did not throw.
            throw AssertionError("no JsonDataException")
        } catch (e: JsonDataException) {
            // The missing required Timestamp is named in the error message.
            assertTrue(e.message!!, e.message!!.contains("Timestamp"))
        }
        try {
            // An explicit null for the non-null UserId fails just as a missing value does.
            moshi.adapter(EndpointUser::class.java).fromJson("""{"UserId":null}""")
            throw AssertionError("no JsonDataException")
        } catch (e: JsonDataException) {
            assertTrue(e.message!!, e.message!!.contains("UserId"))
        }
    }
}
