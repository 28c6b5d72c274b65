/*
 * Converts DirectionLatLng to and from a JSON object holding two numbers, lat and lng, both read
 * through one Double adapter. Keys may come in any order and both must be present and non-null. So
 * {"lat":1.5,"lng":-2.25} parses, while {"lat":1.5} throws when the value is built.
 */
package se.ixvalor.network.gmaps

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DirectionLatLngJsonAdapter(moshi: Moshi) : JsonAdapter<DirectionLatLng>() {
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter<Double>(Double::class.java, emptySet(), "lat")

  public override fun fromJson(reader: JsonReader): DirectionLatLng? {
    // Locals start as null, so after the loop null means the key was never seen. A repeated key
    // simply overwrites the earlier value.
    var lat: Double? = null
    var lng: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
        1 -> lng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng", "lng", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DirectionLatLng(
        lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
        lng = lng ?: throw Util.missingProperty("lng", "lng", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: DirectionLatLng?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output always has exactly these two keys with lat first, whatever order the input used.
    writer.beginObject()
    writer.name("lat")
    doubleAdapter.toJson(writer, value.lat)
    writer.name("lng")
    doubleAdapter.toJson(writer, value.lng)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DirectionLatLng").append(')') }
}
