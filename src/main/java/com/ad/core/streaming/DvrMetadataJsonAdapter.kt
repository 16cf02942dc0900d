/*
 * Converts DvrMetadata to and from a JSON object with one required key, "buffer-info", whose
 * nested object is read and written by the DvrBufferInfo adapter that the supplied Moshi instance
 * resolves. Unknown keys are skipped, and an absent or null "buffer-info" makes reading throw.
 */
package com.ad.core.streaming

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DvrMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<DvrMetadata>() {

    private val options: JsonReader.Options = JsonReader.Options.of("buffer-info")

    /**
     * This adapter is resolved once at construction, so every nested read and write goes through
     * the same adapter.
     */
    private val dvrBufferInfoAdapter: JsonAdapter<DvrBufferInfo> = moshi.adapter(DvrBufferInfo::class.java,
        emptySet(), "bufferInfo")

    override fun fromJson(reader: JsonReader): DvrMetadata {
        reader.beginObject()
        var bufferInfo: DvrBufferInfo? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bufferInfo =
                    (dvrBufferInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bufferInfo", "buffer-info", reader))
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is reached only after the closing brace, so "buffer-info" may appear anywhere among
        // other keys.
        return DvrMetadata(bufferInfo
            ?: throw Util.missingProperty("bufferInfo", "buffer-info", reader))
    }

    override fun toJson(writer: JsonWriter, value: DvrMetadata?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("buffer-info")
        dvrBufferInfoAdapter.toJson(writer, value.bufferInfo)
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact length of "GeneratedJsonAdapter(DvrMetadata)", which is 21 + 11 +
     * 1.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("DvrMetadata")
        append(')')
    }
}
