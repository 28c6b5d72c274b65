/*
 * Reads and writes the JSON object for an OverviewPolyline, which holds a single "points" string.
 * fromJson keeps only "points" and skips any other key, so extra fields in the response are
 * ignored. toJson writes that one key back.
 */
package se.ixvalor.network.gmaps

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OverviewPolylineJsonAdapter(moshi: Moshi) : JsonAdapter<OverviewPolyline>() {
    private val options: JsonReader.Options = JsonReader.Options.of("points")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "points")
    override fun fromJson(reader: JsonReader): OverviewPolyline {
        reader.beginObject()
        var points: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check here, so a missing or explicit null "points" reaches the
                // constructor as null.
                0 -> points = stringAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming the name, so skipName must run
                    // before skipValue drops that key's value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OverviewPolyline(
            points = points
        )
    }

    override fun toJson(writer: JsonWriter, polyline: OverviewPolyline?) {
        if (polyline == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("points")
        stringAdapter.toJson(writer, polyline.points)
        writer.endObject()
    }

    /**
     * The capacity 38 matches the text exactly: 21 characters of prefix, 16 of "OverviewPolyline"
     * and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("OverviewPolyline").append(')')
    }
}
