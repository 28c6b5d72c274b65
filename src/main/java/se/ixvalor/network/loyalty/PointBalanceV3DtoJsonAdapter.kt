/*
 * Reads and writes PointBalanceV3Dto as a JSON object with points and monetaryWorth, both
 * optional. fromJson matches keys by their options index, skips unknown keys, and leaves absent or
 * null values as null. toJson emits both names in the same order every time.
 */
package se.ixvalor.network.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PointBalanceV3DtoJsonAdapter(moshi: Moshi) : JsonAdapter<PointBalanceV3Dto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("points", "monetaryWorth")

    /**
     * One boxed Double adapter serves both fields, so either may be null.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "points")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PointBalanceV3Dto").append(')')
    }

    override fun fromJson(reader: JsonReader): PointBalanceV3Dto {
        var points: Double? = null
        var monetaryWorth: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> points = doubleAdapter.fromJson(reader)
                1 -> monetaryWorth = doubleAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PointBalanceV3Dto(
                points = points,
                monetaryWorth = monetaryWorth
        )
    }

    override fun toJson(writer: JsonWriter, value_: PointBalanceV3Dto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // A null field is passed on as null; whether it appears as JSON null or the pair is
        // dropped follows the writer's serializeNulls setting.
        writer.name("points")
        doubleAdapter.toJson(writer, value_.points)
        writer.name("monetaryWorth")
        doubleAdapter.toJson(writer, value_.monetaryWorth)
        writer.endObject()
    }
}
