/*
 * Converts DirectionsResult to and from JSON. status is read as a required string, and routes as
 * an optional list whose elements are decoded by the DirectionRoute adapter that Moshi resolves.
 * Parsing a result therefore walks down through routes, their legs, bounds and polylines in a
 * single pass.
 */
package se.ixvalor.network.gmaps

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DirectionsResultJsonAdapter(moshi: Moshi) : JsonAdapter<DirectionsResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "routes")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "status")

  /**
   * The list type is built with Types.newParameterizedType so each element goes through the
   * DirectionRoute adapter. A JSON null or an absent routes key leaves the field null.
   */
  private val routesAdapter: JsonAdapter<List<DirectionRoute>?> =
      moshi.adapter<List<DirectionRoute>?>(Types.newParameterizedType(List::class.java,
      DirectionRoute::class.java), emptySet(), "routes")

  public override fun fromJson(reader: JsonReader): DirectionsResult? {
    var status: String? = null
    var routes: List<DirectionRoute>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        1 -> routes = routesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DirectionsResult(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        routes = routes
    )
  }

  public override fun toJson(writer: JsonWriter, value: DirectionsResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("routes")
    routesAdapter.toJson(writer, value.routes)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("DirectionsResult").append(')') }
}
