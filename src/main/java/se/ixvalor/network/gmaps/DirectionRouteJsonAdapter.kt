/*
 * Converts DirectionRoute to and from JSON by handing each field to its own nested adapter, so
 * bounds, legs and polyline are parsed in one pass over the reader. Only legs is mandatory. bounds
 * and overview_polyline may be missing or JSON null, and then they stay null. The route is built
 * only after endObject, once every key has been seen.
 */
package se.ixvalor.network.gmaps

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DirectionRouteJsonAdapter(moshi: Moshi) : JsonAdapter<DirectionRoute>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("bounds", "legs", "overview_polyline")

  private val directionBoundsAdapter: JsonAdapter<DirectionBounds?> =
      moshi.adapter<DirectionBounds?>(DirectionBounds::class.java, emptySet(), "bounds")

  /**
   * Types.newParameterizedType gives the full List<RouteLeg> type, so Moshi picks a list adapter
   * that decodes each element as a RouteLeg.
   */
  private val routeLegListAdapter: JsonAdapter<List<RouteLeg>> =
      moshi.adapter<List<RouteLeg>>(Types.newParameterizedType(List::class.java,
      RouteLeg::class.java), emptySet(), "legs")

  private val overviewPolylineAdapter: JsonAdapter<OverviewPolyline?> =
      moshi.adapter<OverviewPolyline?>(OverviewPolyline::class.java, emptySet(),
      "overview_polyline")

  public override fun fromJson(reader: JsonReader): DirectionRoute? {
    var bounds: DirectionBounds? = null
    var legs: List<RouteLeg>? = null
    var overviewPolyline: OverviewPolyline? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here: a null or missing bounds is accepted, unlike legs below.
        0 -> bounds = directionBoundsAdapter.fromJson(reader)
        1 -> legs = routeLegListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("legs", "legs",
            reader)
        2 -> overviewPolyline = overviewPolylineAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DirectionRoute(
        bounds = bounds,
        legs = legs ?: throw Util.missingProperty("legs", "legs", reader),
        overview_polyline = overviewPolyline
    )
  }

  public override fun toJson(writer: JsonWriter, value: DirectionRoute?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bounds")
    directionBoundsAdapter.toJson(writer, value.bounds)
    writer.name("legs")
    routeLegListAdapter.toJson(writer, value.legs)
    writer.name("overview_polyline")
    overviewPolylineAdapter.toJson(writer, value.overview_polyline)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("DirectionRoute").append(')') }
}
