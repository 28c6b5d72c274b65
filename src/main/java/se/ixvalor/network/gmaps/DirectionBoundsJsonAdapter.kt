/*
 * Converts DirectionBounds to and from a JSON object with two keys. fromJson reads the object once
 * and sends each recognized key to one shared DirectionLatLng adapter. Each field goes into a
 * local first, so the keys may arrive in any order, and the value is built only after endObject.
 * toJson always writes northeast before southwest.
 */
package se.ixvalor.network.gmaps

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DirectionBoundsJsonAdapter(moshi: Moshi) : JsonAdapter<DirectionBounds>() {
  private val options: JsonReader.Options = JsonReader.Options.of("northeast", "southwest")

  /**
   * One adapter serves both corners because they share a type; the "northeast" string only labels
   * the lookup.
   */
  private val directionLatLngAdapter: JsonAdapter<DirectionLatLng> =
      moshi.adapter<DirectionLatLng>(DirectionLatLng::class.java, emptySet(), "northeast")

  public override fun fromJson(reader: JsonReader): DirectionBounds? {
    var northeast: DirectionLatLng? = null
    var southwest: DirectionLatLng? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 or 1 by position in options. For an unknown name it returns -1
      // without consuming it, so skipName must run before skipValue.
      when (reader.selectName(options)) {
        0 -> northeast = directionLatLngAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("northeast", "northeast", reader)
        1 -> southwest = directionLatLngAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("southwest", "southwest", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key fails here, while an explicit JSON null already failed inside the loop. With a
    // repeated key the last value wins.
    return DirectionBounds(
        northeast = northeast ?: throw Util.missingProperty("northeast", "northeast", reader),
        southwest = southwest ?: throw Util.missingProperty("southwest", "southwest", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: DirectionBounds?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("northeast")
    directionLatLngAdapter.toJson(writer, value.northeast)
    writer.name("southwest")
    directionLatLngAdapter.toJson(writer, value.southwest)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DirectionBounds").append(')') }
}
