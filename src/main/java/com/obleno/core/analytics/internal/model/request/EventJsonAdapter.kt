/*
 * Reads and writes an Event as a JSON object with ten keys, passing each value to a Moshi adapter
 * for String, for untyped String-keyed maps or for Session. "EventType" and "Timestamp" are
 * required and may not be null, while the other eight keys are optional and nullable. During
 * reading, a bitmask records which optional keys appeared. When all eight appeared, the Event is
 * built with its ordinary constructor. Otherwise the Kotlin defaults constructor is found by
 * reflection, cached in constructorRef and given the mask, so absent properties take their
 * declared defaults. Writing emits all ten keys in the same order.
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for `Event`.
 */
class EventJsonAdapter(moshi: Moshi) : JsonAdapter<Event>() {
    /**
     * A key's position in this list is both the index that selectName returns and the mask bit it
     * clears, so "Session" is index 9 and clears bit 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "EventType",
        "Attributes",
        "Metrics",
        "Timestamp",
        "ClientSdkVersion",
        "AppPackageName",
        "AppTitle",
        "AppVersionCode",
        "SdkName",
        "Session"
    )

    /**
     * This single adapter serves both required String properties, eventType and timestamp.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "eventType")

    // Attributes/metrics can hold any JSON value, so the values stay untyped.
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                Any::class.java
            ),
            emptySet(),
            "attributes"
        )

    /**
     * This adapter serves all five optional String properties, from clientSdkVersion through
     * sdkName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "clientSdkVersion")

    private val nullableSessionAdapter: JsonAdapter<Session?> =
        moshi.adapter(Session::class.java, emptySet(), "session")

    @Volatile
    private var constructorRef: Constructor<Event>? = null

    override fun fromJson(reader: JsonReader): Event {
        reader.beginObject()

        // Each cleared bit marks an optional property that was present in the payload.
        var mask = -1
        var eventType: String? = null
        var attributes: Map<String, Any>? = null
        var metrics: Map<String, Any>? = null
        var timestamp: String? = null
        var clientSdkVersion: String? = null
        var appPackageName: String? = null
        var appTitle: String? = null
        var appVersionCode: String? = null
        var sdkName: String? = null
        var session: Session? = null

        // The mask starts at -1, with all 32 bits set. Bits 0 and 3 belong to the two required
        // keys and are never cleared.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a required key fails at once with unexpectedNull, whereas
                    // optional keys accept null.
                    val v = stringAdapter.fromJson(reader)
                    if (v == null) {
                        throw Util.unexpectedNull("eventType", "EventType", reader)
                    }
                    eventType = v
                }
                1 -> {
                    // Nested values decode into Moshi's plain maps, lists, strings, booleans and
                    // doubles, so numeric attributes or metrics come back as Double.
                    attributes = nullableMapOfStringAnyAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // kept instead of being replaced by a default. 0xfffffffd is every bit except
                    // bit 1.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    metrics = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    val v = stringAdapter.fromJson(reader)
                    if (v == null) {
                        throw Util.unexpectedNull("timestamp", "Timestamp", reader)
                    }
                    timestamp = v
                }
                4 -> {
                    clientSdkVersion = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    appPackageName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    appTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    appVersionCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    sdkName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    session = nullableSessionAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                -1 -> {
                    // An unknown key's value is consumed whole, including any nested object or
                    // array, so the reader stays positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Fast path: every optional property was present in the payload,
        // so the instance is built directly without the reflective
        // constructor lookup.
        if (mask == 0xfffffc09.toInt()) {
            // The mask equals 0xfffffc09 only when bits 1, 2 and 4 to 9 are all cleared. Of bits 0
            // to 9, only bits 0 and 3 (0x009) stay set, and the upper 22 bits are untouched. The
            // two required-property checks still run on this path.
            return Event(
                eventType = eventType
                    ?: throw Util.missingProperty("eventType", "EventType", reader),
                attributes = attributes,
                metrics = metrics,
                timestamp = timestamp
                    ?: throw Util.missingProperty("timestamp", "Timestamp", reader),
                clientSdkVersion = clientSdkVersion,
                appPackageName = appPackageName,
                appTitle = appTitle,
                appVersionCode = appVersionCode,
                sdkName = sdkName,
                session = session
            )
        }

        // Slow path (partial payload): delegate to the data-class
        // constructor so default-value semantics are honoured.
        val constructor = constructorRef ?: Event::class.java.getDeclaredConstructor(
            String::class.java,
            Map::class.java,
            Map::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Session::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // The argument list is the ten properties, then the Int mask, then null for the marker.
        // Set bits tell the constructor which parameters to default. For example, a payload with
        // only EventType and Timestamp leaves bits 1, 2 and 4 to 9 set, so all eight optional
        // properties get their defaults.
        return constructor.newInstance(
            eventType ?: throw Util.missingProperty("eventType", "EventType", reader),
            attributes,
            metrics,
            timestamp ?: throw Util.missingProperty("timestamp", "Timestamp", reader),
            clientSdkVersion,
            appPackageName,
            appTitle,
            appVersionCode,
            sdkName,
            session,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Event?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, in the same order as options. Null optional values still go
        // through the nullable adapters, and the writer's serializeNulls setting decides whether
        // they appear in the output.
        writer.beginObject()
        writer.name("EventType")
        stringAdapter.toJson(writer, value_.eventType)

        writer.name("Attributes")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.attributes)

        writer.name("Metrics")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.metrics)

        writer.name("Timestamp")
        stringAdapter.toJson(writer, value_.timestamp)

        writer.name("ClientSdkVersion")
        nullableStringAdapter.toJson(writer, value_.clientSdkVersion)

        writer.name("AppPackageName")
        nullableStringAdapter.toJson(writer, value_.appPackageName)

        writer.name("AppTitle")
        nullableStringAdapter.toJson(writer, value_.appTitle)

        writer.name("AppVersionCode")
        nullableStringAdapter.toJson(writer, value_.appVersionCode)

        writer.name("SdkName")
        nullableStringAdapter.toJson(writer, value_.sdkName)

        writer.name("Session")
        nullableSessionAdapter.toJson(writer, value_.session)

        writer.endObject()
    }

    /**
     * The capacity of 27 equals 21 characters for the prefix, 5 for "Event" and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Event").append(')')
    }
}
