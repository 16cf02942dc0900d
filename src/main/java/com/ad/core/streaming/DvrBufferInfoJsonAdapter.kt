/*
 * Converts DvrBufferInfo to and from a JSON object whose keys "max-buffer-size", "start" and
 * "latest" each hold a Long, read and written through one shared Long adapter. Reading skips
 * unknown keys and throws if any of the three is absent or null, while writing emits all three in
 * a fixed order.
 */
package com.ad.core.streaming

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DvrBufferInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DvrBufferInfo>() {

    /**
     * The position of each name here is the index selectName returns, so the 0, 1 and 2 branches
     * in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("max-buffer-size",
        "start",
        "latest")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "maxBufferSize")

    override fun fromJson(reader: JsonReader): DvrBufferInfo {
        reader.beginObject()
        // A null here marks a key not yet seen, and a repeated key simply overwrites the earlier
        // value.
        var maxBufferSize: Long? = null
        var start: Long? = null
        var latest: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is rejected at once rather than being treated as a missing key.
                0 -> maxBufferSize =
                    (longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("maxBufferSize", "max-buffer-size", reader))
                1 -> start =
                    (longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start",
                        "start", reader))
                2 -> latest =
                    (longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latest", "latest",
                        reader))
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each absent key throws missingProperty, so for example {"start":1,"latest":2} fails on
        // maxBufferSize.
        return DvrBufferInfo(maxBufferSize
            ?: throw Util.missingProperty("maxBufferSize", "max-buffer-size", reader), start
            ?: throw Util.missingProperty("start", "start", reader), latest
            ?: throw Util.missingProperty("latest", "latest", reader))
    }

    override fun toJson(writer: JsonWriter, value: DvrBufferInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("max-buffer-size")
        longAdapter.toJson(writer, value.maxBufferSize)
        writer.name("start")
        longAdapter.toJson(writer, value.start)
        writer.name("latest")
        longAdapter.toJson(writer, value.latest)
        writer.endObject()
    }

    /**
     * Capacity 35 is the exact length of "GeneratedJsonAdapter(DvrBufferInfo)", which is 21 + 13 +
     * 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("DvrBufferInfo")
        append(')')
    }
}
