/*
 * Reads and writes a Session as a JSON object with a required, non-null "Id" and three optional
 * nullable keys: "Duration" as a Long and the two timestamps as strings. Parsing follows the same
 * scheme as the Event adapter. Each optional key that appears clears its bit in a mask. A payload
 * with all keys uses the ordinary constructor, and a partial one goes through the cached
 * reflective defaults constructor with that mask. Writing always emits all four keys in order.
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for `Session`.
 */
class SessionJsonAdapter(moshi: Moshi) : JsonAdapter<Session>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Id",
        "Duration",
        "StartTimestamp",
        "StopTimestamp"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * The boxed Long::class.javaObjectType type lets a JSON null come back as null instead of
     * failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "duration")

    /**
     * This adapter serves both startTimestamp and stopTimestamp.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "startTimestamp")

    @Volatile
    private var constructorRef: Constructor<Session>? = null

    override fun fromJson(reader: JsonReader): Session {
        reader.beginObject()

        // Each cleared bit marks an optional property that was present in the payload.
        var mask = -1
        var id: String? = null
        var duration: Long? = null
        var startTimestamp: String? = null
        var stopTimestamp: String? = null

        // The mask starts at -1. Bits 1 to 3 match option indices 1 to 3, and bit 0, which belongs
        // to "Id", is never cleared.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val v = stringAdapter.fromJson(reader)
                    if (v == null) {
                        throw Util.unexpectedNull("id", "Id", reader)
                    }
                    id = v
                }
                1 -> {
                    duration = nullableLongAdapter.fromJson(reader)
                    // The bit is cleared even for a JSON null, so an explicit null replaces the
                    // default.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    startTimestamp = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    stopTimestamp = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffff1 means bits 1, 2 and 3 are all cleared. For example, a payload with only Id
        // and Duration ends with 0xfffffffd, so it takes the reflective path and both timestamps
        // receive their defaults.
        if (mask == 0xfffffff1.toInt()) {
            return Session(
                id = id ?: throw Util.missingProperty("id", "Id", reader),
                duration = duration,
                startTimestamp = startTimestamp,
                stopTimestamp = stopTimestamp
            )
        }

        // The constructor is looked up once and cached in constructorRef. Its parameters are the
        // four properties, then the Int mask, then the marker type.
        val constructor = constructorRef ?: Session::class.java.getDeclaredConstructor(
            String::class.java,
            Long::class.javaObjectType,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // Id is checked before newInstance runs, so a payload without "Id" throws missingProperty
        // even on this path.
        return constructor.newInstance(
            id ?: throw Util.missingProperty("id", "Id", reader),
            duration,
            startTimestamp,
            stopTimestamp,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Session?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Duration is written as a JSON number, and null values follow the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("Id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("Duration")
        nullableLongAdapter.toJson(writer, value_.duration)

        writer.name("StartTimestamp")
        nullableStringAdapter.toJson(writer, value_.startTimestamp)

        writer.name("StopTimestamp")
        nullableStringAdapter.toJson(writer, value_.stopTimestamp)

        writer.endObject()
    }

    /**
     * The capacity of 29 equals 21 characters for the prefix, 7 for "Session" and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Session").append(')')
    }
}
