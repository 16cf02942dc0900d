/*
 * Converts EndpointUser to and from a JSON object whose only known key is "UserId", with Moshi's
 * String adapter handling the value. Reading skips unknown keys but throws when "UserId" is absent
 * or null, and writing needs a non-null instance and always emits the key.
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for `EndpointUser`. `userId` is required.
 */
class EndpointUserJsonAdapter(moshi: Moshi) : JsonAdapter<EndpointUser>() {
    /**
     * Options pre-encodes the key so that selectName can return an index: 0 for "UserId" and -1
     * for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("UserId")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "userId")

    override fun fromJson(reader: JsonReader): EndpointUser {
        reader.beginObject()
        var userId: String? = null
        while (reader.hasNext()) {
            // If "UserId" appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    userId = stringAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "UserId", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // userId can be null here only when the key never appeared, because an explicit JSON null
        // has already thrown above.
        return EndpointUser(
            userId = userId ?: throw Util.missingProperty("userId", "UserId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EndpointUser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("UserId")
        stringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }

    /**
     * The capacity of 34 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 12 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("EndpointUser").append(')')
    }
}
