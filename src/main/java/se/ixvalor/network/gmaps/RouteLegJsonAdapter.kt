/*
 * Converts a RouteLeg to and from JSON. It holds all four fields as non-null, so it refuses
 * incomplete input. fromJson collects values in local nullables while keys arrive in any order.
 * Only after endObject does it build the leg, so a failure can come from an explicit null or from
 * a key that never appeared. Both location keys share one DirectionLatLng adapter, and both
 * measure keys share one DirectionTextValue adapter.
 */
package se.ixvalor.network.gmaps

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class RouteLegJsonAdapter(moshi: Moshi) : JsonAdapter<RouteLeg>() {
    /**
     * The order of names sets the indexes that selectName returns: 0 end_location, 1
     * start_location, 2 duration, 3 distance.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("end_location", "start_location", "duration", "distance")
    private val latLngAdapter: JsonAdapter<DirectionLatLng> =
        moshi.adapter(DirectionLatLng::class.java, emptySet(), "end_location")
    /**
     * This adapter serves distance as well; the "duration" name only labels it.
     */
    private val textValueAdapter: JsonAdapter<DirectionTextValue> =
        moshi.adapter(DirectionTextValue::class.java, emptySet(), "duration")
    override fun fromJson(reader: JsonReader): RouteLeg {
        reader.beginObject()
        var endLocation: DirectionLatLng? = null
        var startLocation: DirectionLatLng? = null
        var duration: DirectionTextValue? = null
        var distance: DirectionTextValue? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If a key is repeated, the later value overwrites the earlier one.
                    endLocation = latLngAdapter.fromJson(reader)
                    if (endLocation == null) {
                        // An explicit JSON null for a present key fails at once with
                        // unexpectedNull, separately from the missing-key case handled at
                        // construction.
                        throw Util.unexpectedNull("end_location", "end_location", reader)
                    }
                }
                1 -> {
                    startLocation = latLngAdapter.fromJson(reader)
                    if (startLocation == null) {
                        throw Util.unexpectedNull(
                            "start_location",
                            "start_location",
                            reader
                        )
                    }
                }
                2 -> {
                    duration = textValueAdapter.fromJson(reader)
                    if (duration == null) {
                        throw Util.unexpectedNull("duration", "duration", reader)
                    }
                }
                3 -> {
                    distance = textValueAdapter.fromJson(reader)
                    if (distance == null) {
                        throw Util.unexpectedNull("distance", "distance", reader)
                    }
                }
                -1 -> {
                    // Unknown keys are consumed, so unrecognised fields in the response never fail
                    // the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each elvis throws missingProperty for a key absent from the object; for example, a leg
        // with no "distance" key fails here even when the other three parsed.
        return RouteLeg(endLocation ?: throw Util.missingProperty(
            "end_location",
            "end_location",
            reader
        ),
            startLocation ?: throw Util.missingProperty(
                "start_location",
                "start_location",
                reader
            ),
            duration ?: throw Util.missingProperty("duration", "duration", reader),
            distance ?: throw Util.missingProperty("distance", "distance", reader)
        )
    }

    override fun toJson(writer: JsonWriter, leg: RouteLeg?) {
        if (leg == null) {
            // Only the non-nullable form is handled here, hence the hint to wrap the adapter with
            // nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("end_location")
        latLngAdapter.toJson(writer, leg.end_location)
        writer.name("start_location")
        latLngAdapter.toJson(writer, leg.start_location)
        writer.name("duration")
        textValueAdapter.toJson(writer, leg.duration)
        writer.name("distance")
        textValueAdapter.toJson(writer, leg.distance)
        writer.endObject()
    }

    /**
     * The capacity 30 is 21 prefix characters, 8 of "RouteLeg" and 1 parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("RouteLeg").append(')')
    }
}
