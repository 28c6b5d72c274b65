/*
 * Converts between JSON objects and OccTimeWindowDto using Moshi's streaming reader and writer.
 * The constructor fetches one value adapter per property type from the given Moshi instance, and
 * both directions reuse them. fromJson matches each key against a fixed name table and fills
 * nullable locals. toJson writes every property back in the same fixed order. Keys absent from the
 * input leave their property null, and unknown keys are skipped rather than rejected.
 */
package se.ixvalor.network.occ.checkout

import dto.TimeWindowType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.Instant

class OccTimeWindowDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OccTimeWindowDto>() {

    /**
     * Order matters here: selectName returns a key's position in this table, and that position
     * picks the branch in fromJson. A new key must be appended here and given the matching index
     * there; for example "stopTime" is position 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
          "id",
          "active",
          "cost",
          "fullyBooked",
          "costFormatedValue",
          "ecoFriendly",
          "startTime",
          "endTime",
          "stopTime",
          "timeSlotTime",
          "expirationTime",
          "replacementWindow",
          "timeWindowType" 
          )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "active")
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "cost")
    
    /**
     * The Moshi instance must be able to supply an Instant adapter, because it is requested at
     * construction. This adapter serves startTime, endTime and stopTime, while timeSlotTime and
     * expirationTime stay plain strings.
     */
    private val instantAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java, emptySet(), "startTime")
    
    private val timeWindowTypeAdapter: JsonAdapter<TimeWindowType?> = moshi.adapter(TimeWindowType::class.java, emptySet(), "timeWindowType")


    /**
     * Reads exactly one JSON object and never returns null, so an empty object yields a DTO whose
     * thirteen properties are all null. If a key appears twice, the later value overwrites the
     * earlier one.
     */
    override fun fromJson(reader: JsonReader): OccTimeWindowDto {
        reader.beginObject()
        var id: String? = null
        var active: Boolean? = null
        var cost: Double? = null
        var fullyBooked: Boolean? = null
        var costFormatedValue: String? = null
        var ecoFriendly: Boolean? = null
        var startTime: Instant? = null
        var endTime: Instant? = null
        var stopTime: Instant? = null
        var timeSlotTime: String? = null
        var expirationTime: String? = null
        var replacementWindow: Boolean? = null
        var timeWindowType: TimeWindowType? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name, skip it.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Example: for {"id":"w1","cost":49.0,"foo":true}, "id" selects 0, "cost" selects
                // 2, and "foo" selects -1 and is skipped. The result has id w1, cost 49.0 and
                // every other property null.
                0 -> id = stringAdapter.fromJson(reader)
                1 -> active = booleanAdapter.fromJson(reader)
                2 -> cost = doubleAdapter.fromJson(reader)
                3 -> fullyBooked = booleanAdapter.fromJson(reader)
                4 -> costFormatedValue = stringAdapter.fromJson(reader)
                5 -> ecoFriendly = booleanAdapter.fromJson(reader)
                6 -> startTime = instantAdapter.fromJson(reader)
                7 -> endTime = instantAdapter.fromJson(reader)
                8 -> stopTime = instantAdapter.fromJson(reader)
                9 -> timeSlotTime = stringAdapter.fromJson(reader)
                10 -> expirationTime = stringAdapter.fromJson(reader)
                11 -> replacementWindow = booleanAdapter.fromJson(reader)
                12 -> timeWindowType = timeWindowTypeAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return OccTimeWindowDto(
            id = id,
            active = active,
            cost = cost,
            fullyBooked = fullyBooked,
            costFormatedValue = costFormatedValue,
            ecoFriendly = ecoFriendly,
            startTime = startTime,
            endTime = endTime,
            stopTime = stopTime,
            timeSlotTime = timeSlotTime,
            expirationTime = expirationTime,
            replacementWindow = replacementWindow,
            timeWindowType = timeWindowType,
        )
    }

    /**
     * A null DTO is rejected with an exception rather than written as JSON null, so callers that
     * need null must wrap the adapter with nullSafe(). Null properties are still handed to their
     * value adapters, and the keys that are written follow the order below.
     */
    override fun toJson(writer: JsonWriter, value_: OccTimeWindowDto?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.run {
        beginObject()
        name("id")

        stringAdapter.toJson(writer, value_.id)
        name("active")

        booleanAdapter.toJson(writer, value_.active)
        name("cost")

        doubleAdapter.toJson(writer, value_.cost)
        name("fullyBooked")

        booleanAdapter.toJson(writer, value_.fullyBooked)
        name("costFormatedValue")
        stringAdapter.toJson(writer, value_.costFormatedValue)
        name("ecoFriendly")

        booleanAdapter.toJson(writer, value_.ecoFriendly)
        name("startTime")

        instantAdapter.toJson(writer, value_.startTime)
        name("endTime")

        instantAdapter.toJson(writer, value_.endTime)
        name("stopTime")

        instantAdapter.toJson(writer, value_.stopTime)
        name("timeSlotTime")

        stringAdapter.toJson(writer, value_.timeSlotTime)
        name("expirationTime")

        stringAdapter.toJson(writer, value_.expirationTime)
        name("replacementWindow")

        booleanAdapter.toJson(writer, value_.replacementWindow)
        name("timeWindowType")

        timeWindowTypeAdapter.toJson(writer, value_.timeWindowType)
        endObject()
      }
    }

    /**
     * Returns a fixed label naming the DTO. The capacity 38 is the label's length: 21 characters
     * of prefix, 16 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("OccTimeWindowDto")
        append(')')
    }

}
