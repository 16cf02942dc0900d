/*
 * Moshi adapter for Endpoint that maps the JSON keys Address, User, Demographic, ChannelType and
 * Location to its five properties. Nested user, demographic and location objects are delegated to
 * adapters obtained from the Moshi instance. ChannelType is the only key read with a non-null
 * adapter and tracked in the bitmask. When ChannelType is present, the primary constructor is
 * called directly. Otherwise a cached reflective defaults constructor receives the mask, so that
 * property's default applies.
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class EndpointJsonAdapter(moshi: Moshi) : JsonAdapter<Endpoint>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("Address", "User", "Demographic", "ChannelType", "Location")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "address")

    private val nullableEndpointUserAdapter: JsonAdapter<EndpointUser?> =
        moshi.adapter(EndpointUser::class.java, emptySet(), "user")

    private val nullableEndpointDemographicAdapter: JsonAdapter<EndpointDemographic?> =
        moshi.adapter(EndpointDemographic::class.java, emptySet(), "demographic")

    /**
     * Non-null adapter, so a JSON null for ChannelType is rejected instead of stored.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "channelType")

    private val nullableEndpointLocationAdapter: JsonAdapter<EndpointLocation?> =
        moshi.adapter(EndpointLocation::class.java, emptySet(), "location")

    @Volatile
    private var constructorRef: Constructor<Endpoint>? = null

    override fun fromJson(reader: JsonReader): Endpoint {
        var address: String? = null
        var user: EndpointUser? = null
        var demographic: EndpointDemographic? = null
        var channelType: String? = null
        var location: EndpointLocation? = null
        // Only bit 3, the ChannelType position, is ever cleared; the other fields are nullable and
        // are passed on as read.
        var `mask$0` = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> address = nullableStringAdapter.fromJson(reader)
                1 -> user = nullableEndpointUserAdapter.fromJson(reader)
                2 -> demographic = nullableEndpointDemographicAdapter.fromJson(reader)
                3 -> {
                    channelType = stringAdapter.fromJson(reader)
                    // An explicit null fails with an unexpected-null error that names the
                    // ChannelType key.
                    if (channelType == null) {
                        throw Util.unexpectedNull("channelType", "ChannelType", reader)
                    }
                    `mask$0` = `mask$0` and 0xfffffff7.toInt()
                }
                4 -> location = nullableEndpointLocationAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The mask equals 0xfffffff7 only after ChannelType was read as non-null, so the cast to
        // String cannot fail here.
        return if (`mask$0` == 0xfffffff7.toInt()) {
            Endpoint(
                address, user, demographic,
                channelType as String, location
            )
        } else {
            // Reached when ChannelType was absent: channelType is null and bit 3 is still set,
            // which tells the defaults constructor to supply its default value.
            var localConstructor: Constructor<Endpoint>? = this.constructorRef
            if (localConstructor == null) {
                localConstructor =
                    Endpoint::class.java.getDeclaredConstructor(
                        String::class.java, EndpointUser::class.java, EndpointDemographic::class.java,
                        String::class.java, EndpointLocation::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                this.constructorRef = localConstructor
            }
            // The mask here is -1 because no bit was cleared. The final null fills the
            // constructor-marker parameter.
            localConstructor!!.newInstance(address, user, demographic, channelType, location, `mask$0`, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Endpoint?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all five keys in options order, each through the same adapter used to read it.
        writer.beginObject()
        writer.name("Address")
        nullableStringAdapter.toJson(writer, value_.address)
        writer.name("User")
        nullableEndpointUserAdapter.toJson(writer, value_.user)

        writer.name("Demographic")
        nullableEndpointDemographicAdapter.toJson(writer, value_.demographic)

        writer.name("ChannelType")
        stringAdapter.toJson(writer, value_.channelType)
        writer.name("Location")
        nullableEndpointLocationAdapter.toJson(writer, value_.location)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"Endpoint"})"
    }
}
