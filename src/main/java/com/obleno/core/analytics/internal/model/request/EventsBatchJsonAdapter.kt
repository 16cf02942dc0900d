/*
 * Reads and writes an EventsBatch as a JSON object with two required keys. "Endpoint" goes through
 * Moshi's adapter for Endpoint, and "Events" is a JSON object whose string keys map to Event
 * values, each decoded by the adapter Moshi resolves for Event. If either key is absent or null,
 * reading throws, and unknown keys are skipped. Because there are no optional properties, no mask
 * or reflective constructor is involved.
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for `EventsBatch`.
 */
class EventsBatchJsonAdapter(moshi: Moshi) : JsonAdapter<EventsBatch>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Endpoint", "Events")

    private val endpointAdapter: JsonAdapter<Endpoint> =
        moshi.adapter(Endpoint::class.java, emptySet(), "endpoint")

    /**
     * Only the values of the events object are parsed as Event, and the keys stay as strings. An
     * exception from any single event propagates, so that one event fails the whole batch.
     */
    private val mapOfStringEventAdapter: JsonAdapter<Map<String, Event>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                Event::class.java
            ),
            emptySet(),
            "events"
        )

    override fun fromJson(reader: JsonReader): EventsBatch {
        reader.beginObject()
        var endpoint: Endpoint? = null
        var events: Map<String, Event>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val v = endpointAdapter.fromJson(reader)
                    if (v == null) {
                        throw Util.unexpectedNull("endpoint", "Endpoint", reader)
                    }
                    endpoint = v
                }
                1 -> {
                    val v = mapOfStringEventAdapter.fromJson(reader)
                    if (v == null) {
                        throw Util.unexpectedNull("events", "Events", reader)
                    }
                    events = v
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both presence checks run after endObject, so a missing key is reported only after the
        // entire object has been consumed.
        return EventsBatch(
            endpoint = endpoint ?: throw Util.missingProperty("endpoint", "Endpoint", reader),
            events = events ?: throw Util.missingProperty("events", "Events", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EventsBatch?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Endpoint")
        endpointAdapter.toJson(writer, value_.endpoint)

        writer.name("Events")
        mapOfStringEventAdapter.toJson(writer, value_.events)

        writer.endObject()
    }

    /**
     * The capacity of 33 equals 21 characters for the prefix, 11 for "EventsBatch" and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("EventsBatch").append(')')
    }
}
