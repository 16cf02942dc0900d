/*
 * Moshi adapter that converts a BatchItem to and from a JSON object with a single "BatchItem" key.
 * That key's value is a map from strings to EventsBatch. Reading walks the object's names and
 * skips unknown ones. The map itself is handed to a parameterized map adapter, which is built once
 * from the Moshi instance when the adapter is constructed. Writing emits the same key through that
 * map adapter.
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class BatchItemJsonAdapter(moshi: Moshi) : JsonAdapter<BatchItem>() {
    /**
     * selectName returns 0 for "BatchItem" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("BatchItem")

    private val mapOfStringEventsBatchAdapter: JsonAdapter<Map<String, EventsBatch>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            EventsBatch::class.java
        ), emptySet(), "eventsBatchMap")

    override fun fromJson(reader: JsonReader): BatchItem {
        reader.beginObject()
        var eventsBatchMap: Map<String, EventsBatch>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    eventsBatchMap = mapOfStringEventsBatchAdapter.fromJson(reader)
                    // An explicit JSON null for the key fails here instead of producing a
                    // BatchItem with no map.
                    if (eventsBatchMap == null) {
                        throw Util.unexpectedNull("eventsBatchMap", "BatchItem", reader)
                    }
                }
            }
        }
        reader.endObject()
        // If the key never appeared, the map is still null and a missing-property error is raised.
        return BatchItem(eventsBatchMap ?: throw Util.missingProperty("eventsBatchMap",
            "BatchItem", reader))
    }

    override fun toJson(writer: JsonWriter, value_: BatchItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("BatchItem")
        mapOfStringEventsBatchAdapter.toJson(writer, value_.eventsBatchMap)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"BatchItem"})"
    }
}
