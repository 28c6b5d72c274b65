/*
 * Reads and writes PersonalMatrixLevelDto as a JSON object with a level name and two numeric
 * amounts, using Moshi. fromJson walks the keys, matches each against the options table, and
 * passes the value to the string or double adapter. Keys it does not know are ignored. toJson
 * writes the three keys in a fixed order. Every field is nullable, so a missing key and an
 * explicit JSON null both end up as null, and neither is an error.
 */
package se.ixvalor.network.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PersonalMatrixLevelDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalMatrixLevelDto>() {

    /**
     * The when branches in fromJson match on this index order: 0 is level, 1 is
     * periodLoyaltyAmount and 2 is amountToNextLevel.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("level", "periodLoyaltyAmount", "amountToNextLevel")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "level")

    /**
     * Uses the boxed Double type, so a JSON null reads as null; both amount fields share this
     * adapter.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "periodLoyaltyAmount")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PersonalMatrixLevelDto").append(')')
    }

    override fun fromJson(reader: JsonReader): PersonalMatrixLevelDto {
        var level: String? = null
        var periodLoyaltyAmount: Double? = null
        var amountToNextLevel: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options, and that key's name and value are
            // both skipped so the reader stays in step; a repeated key overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                0 -> level = stringAdapter.fromJson(reader)
                1 -> periodLoyaltyAmount = doubleAdapter.fromJson(reader)
                2 -> amountToNextLevel = doubleAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PersonalMatrixLevelDto(
                level = level,
                periodLoyaltyAmount = periodLoyaltyAmount,
                amountToNextLevel = amountToNextLevel
        )
    }

    override fun toJson(writer: JsonWriter, value_: PersonalMatrixLevelDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("level")
        stringAdapter.toJson(writer, value_.level)
        writer.name("periodLoyaltyAmount")
        doubleAdapter.toJson(writer, value_.periodLoyaltyAmount)
        writer.name("amountToNextLevel")
        doubleAdapter.toJson(writer, value_.amountToNextLevel)
        writer.endObject()
    }
}
