/*
 * Moshi adapter that reads and writes EndpointDemographic as a JSON object with seven optional
 * string keys. Reading records which keys appeared in an integer bitmask. If all seven were
 * present, it calls the primary constructor directly. Otherwise it calls a reflective constructor
 * that takes the mask plus a marker, so the absent fields get their declared defaults. That
 * constructor is looked up once and cached. Writing emits all seven keys.
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class EndpointDemographicJsonAdapter(moshi: Moshi) :
    JsonAdapter<EndpointDemographic>() {
    /**
     * The order of these names fixes the selectName indices used in fromJson: Make is 0, and so on
     * through PlatformVersion at 6.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "Make", "Model", "ModelVersion",
            "Timezone", "AppVersion", "Platform", "PlatformVersion"
        )

    /**
     * One nullable String adapter is shared by all seven fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "make")

    /**
     * Volatile so that a constructor cached by one thread is visible to others. Two threads racing
     * only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<EndpointDemographic>? = null

    override fun fromJson(reader: JsonReader): EndpointDemographic {
        var make: String? = null
        var model: String? = null
        var modelVersion: String? = null
        var timezone: String? = null
        var appVersion: String? = null
        var platform: String? = null
        var platformVersion: String? = null
        // Starts with all bits set, and bit i is cleared when field i is read. A bit still set
        // therefore means that field was absent from the JSON.
        var `mask$0` = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    make = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0; the later cases clear bits 1 to 6 with masks 0xfffffffd
                    // through 0xffffffbf.
                    `mask$0` = `mask$0` and 0xfffffffe.toInt()
                }
                1 -> {
                    model = nullableStringAdapter.fromJson(reader)
                    `mask$0` = `mask$0` and 0xfffffffd.toInt()
                }
                2 -> {
                    modelVersion = nullableStringAdapter.fromJson(reader)
                    `mask$0` = `mask$0` and 0xfffffffb.toInt()
                }
                3 -> {
                    timezone = nullableStringAdapter.fromJson(reader)
                    `mask$0` = `mask$0` and 0xfffffff7.toInt()
                }
                4 -> {
                    appVersion = nullableStringAdapter.fromJson(reader)
                    `mask$0` = `mask$0` and 0xffffffef.toInt()
                }
                5 -> {
                    platform = nullableStringAdapter.fromJson(reader)
                    `mask$0` = `mask$0` and 0xffffffdf.toInt()
                }
                6 -> {
                    platformVersion = nullableStringAdapter.fromJson(reader)
                    `mask$0` = `mask$0` and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xffffff80 only when bits 0 to 6 are all cleared, that is, when every
        // field was present.
        if (`mask$0` == 0xffffff80.toInt()) {
            return EndpointDemographic(
                make, model, modelVersion,
                timezone, appVersion, platform, platformVersion
            )
        } else {
            // For example, if only Make and Model were read, the mask is 0xfffffffc. Bits 2 to 6
            // are still set, and the defaults constructor uses its defaults for those five fields.
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                localConstructor =
                    EndpointDemographic::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                this.constructorRef = localConstructor
            }
            // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter.
            return localConstructor!!.newInstance(
                make, model,
                modelVersion, timezone, appVersion, platform, platformVersion, `mask$0`, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: EndpointDemographic?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every key in the same order as options, and null values also go through the
        // nullable adapter.
        writer.beginObject()
        writer.name("Make")
        nullableStringAdapter.toJson(writer, value_.make)
        writer.name("Model")
        nullableStringAdapter.toJson(writer, value_.model)
        writer.name("ModelVersion")
        nullableStringAdapter.toJson(writer, value_.modelVersion)
        writer.name("Timezone")
        nullableStringAdapter.toJson(writer, value_.timeZone)
        writer.name("AppVersion")
        nullableStringAdapter.toJson(writer, value_.appVersion)
        writer.name("Platform")
        nullableStringAdapter.toJson(writer, value_.platform)
        writer.name("PlatformVersion")
        nullableStringAdapter.toJson(writer, value_.platformVersion)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"EndpointDemographic"})"
    }
}
