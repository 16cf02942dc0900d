/*
 * Moshi adapter for EndpointLocation, whose six properties map to the keys City, Country,
 * Latitude, Longitude, PostalCode and Region. Reading uses no bitmask or constructor arguments. It
 * tracks each field with an IsSet flag and builds the object through its no-argument constructor.
 * It then assigns only the fields that appeared in the JSON, so absent keys keep whatever the
 * constructor set. The string fields share one nullable adapter, and the double fields share
 * another.
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class EndpointLocationJsonAdapter(moshi: Moshi) :
    JsonAdapter<EndpointLocation>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("City", "Country", "Latitude", "Longitude", "PostalCode", "Region")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "city")

    /**
     * javaObjectType requests the boxed Double, so the adapter can hold null for a JSON null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
    moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

    override fun fromJson(reader: JsonReader): EndpointLocation {
        reader.beginObject()
        var city: String? = null
        // The IsSet flags tell a key present with value null apart from a missing key, since both
        // leave the local variable null.
        var cityIsSet = false
        var country: String? = null
        var countryIsSet = false
        var latitude: Double? = null
        var latitudeIsSet = false
        var longitude: Double? = null
        var longitudeIsSet = false
        var postalCode: String? = null
        var postalCodeIsSet = false
        var region: String? = null
        var regionIsSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    cityIsSet = true
                }
                1 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    countryIsSet = true
                }
                2 -> {
                    latitude = nullableDoubleAdapter.fromJson(reader)
                    latitudeIsSet = true
                }
                3 -> {
                    longitude = nullableDoubleAdapter.fromJson(reader)
                    longitudeIsSet = true
                }
                4 -> {
                    postalCode = nullableStringAdapter.fromJson(reader)
                    postalCodeIsSet = true
                }
                5 -> {
                    region = nullableStringAdapter.fromJson(reader)
                    regionIsSet = true
                }
            }
        }
        reader.endObject()
        // Properties are assigned after construction, which relies on a no-argument constructor
        // and mutable properties.
        val result = EndpointLocation()
        // For example, {"City": null} sets city to null, while JSON without City leaves
        // result.city at its constructed value.
        result.city = if (cityIsSet) city else result.city
        result.country = if (countryIsSet) country else result.country
        result.latitude = if (latitudeIsSet) latitude else result.latitude
        result.longitude = if (longitudeIsSet) longitude else result.longitude
        result.postalCode = if (postalCodeIsSet) postalCode else result.postalCode
        result.region = if (regionIsSet) region else result.region
        return result
    }

    override fun toJson(writer: JsonWriter, value_: EndpointLocation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all six keys in a fixed order and passes null values to the nullable adapters.
        writer.beginObject()
        writer.name("City")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("Country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.name("Latitude")
        nullableDoubleAdapter.toJson(writer, value_.latitude)
        writer.name("Longitude")
        nullableDoubleAdapter.toJson(writer, value_.longitude)
        writer.name("PostalCode")
        nullableStringAdapter.toJson(writer, value_.postalCode)
        writer.name("Region")
        nullableStringAdapter.toJson(writer, value_.region)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"EndpointLocation"})"
    }
}
