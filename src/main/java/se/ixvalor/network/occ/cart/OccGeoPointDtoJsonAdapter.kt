/*
 * Reads and writes OccGeoPointDto as a JSON object with latitude and longitude keys, both parsed
 * by one Double adapter; unknown keys are skipped and missing ones stay null.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OccGeoPointDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OccGeoPointDto>() {
    override fun fromJson(reader: JsonReader): OccGeoPointDto {
        var latitude: Double? = null
        var longitude: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is latitude and index 1 is longitude, matching the order passed to
            // Options.of.
            when (reader.selectName(options)) {
                0 -> latitude = doubleAdapter.fromJson(reader)
                1 -> longitude = doubleAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OccGeoPointDto(
            latitude = latitude,
            longitude = longitude
        )
    }

    override fun toJson(writer: JsonWriter, value_: OccGeoPointDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.endObject()
    }

    /**
     * A capacity of 36 fits the text exactly: 21 for the prefix, 14 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("OccGeoPointDto").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude")

    /**
     * javaObjectType asks for the boxed java.lang.Double, which matches the nullable Double?
     * fields rather than the primitive double.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType, emptySet(),
        "latitude"
    )
}
