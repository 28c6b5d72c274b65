/*
 * Reads and writes LoyaltyMatrixResultDto as a JSON object with seven keys, using Moshi. The
 * constructor builds a key table and three delegate adapters from the given Moshi. fromJson
 * matches each incoming key to its index in that table, hands the value to the delegate for its
 * type, and builds the DTO when the object closes. toJson writes all seven keys in a fixed order.
 * Every field may be missing or null, and unknown keys are ignored.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LoyaltyMatrixResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyMatrixResultDto>() {
    /**
     * The index of each name here is the branch number in fromJson, so reordering this list
     * without changing the when branches would store values in the wrong fields; for example,
     * swapping "MatrixId" and "Currency" would put the currency in matrixId.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "Levels",
            "Description",
            "MatrixId",
            "Currency",
            "SelectionCriteria",
            "ValidFromDate",
            "PeriodLoyaltyAmount",
        )

    private val levelsAdapter: JsonAdapter<List<LevelDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, LevelDto::class.java),
            emptySet(),
            "Levels",
        )

    /**
     * One String adapter serves Description, MatrixId, Currency and ValidFromDate; the trailing
     * name is only the field Moshi reports if the lookup fails.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "Description",
        )

    /**
     * javaObjectType asks for boxed Integer, so a JSON null can be held; this adapter serves both
     * SelectionCriteria and PeriodLoyaltyAmount.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "SelectionCriteria",
        )

    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(").append("LoyaltyMatrixResultDto").append(')')
        }

    override fun fromJson(reader: JsonReader): LoyaltyMatrixResultDto {
        reader.beginObject()
        // Locals start null, so an absent key leaves its field null; if a key repeats, the last
        // value wins.
        var levels: List<LevelDto>? = null
        var description: String? = null
        var matrixId: String? = null
        var currency: String? = null
        var selectionCriteria: Int? = null
        var validFromDate: String? = null
        var periodLoyaltyAmount: Int? = null
        while (reader.hasNext()) {
            // selectName consumes a matched name and returns its index, or returns -1 without
            // consuming an unknown one.
            when (reader.selectName(options)) {
                0 -> levels = levelsAdapter.fromJson(reader)
                1 -> description = stringAdapter.fromJson(reader)
                2 -> matrixId = stringAdapter.fromJson(reader)
                3 -> currency = stringAdapter.fromJson(reader)
                4 -> selectionCriteria = integerAdapter.fromJson(reader)
                5 -> validFromDate = stringAdapter.fromJson(reader)
                6 -> periodLoyaltyAmount = integerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value, including nested arrays or objects, so the
                    // reader stays aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LoyaltyMatrixResultDto(
            Levels = levels,
            Description = description,
            MatrixId = matrixId,
            Currency = currency,
            SelectionCriteria = selectionCriteria,
            ValidFromDate = validFromDate,
            PeriodLoyaltyAmount = periodLoyaltyAmount,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: LoyaltyMatrixResultDto?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; with the writer's serializeNulls off,
        // a null value drops its pending name, so the key is omitted.
        writer.beginObject()
        writer.name("Levels")
        levelsAdapter.toJson(writer, value.Levels)
        writer.name("Description")
        stringAdapter.toJson(writer, value.Description)
        writer.name("MatrixId")
        stringAdapter.toJson(writer, value.MatrixId)
        writer.name("Currency")
        stringAdapter.toJson(writer, value.Currency)
        writer.name("SelectionCriteria")
        integerAdapter.toJson(writer, value.SelectionCriteria)
        writer.name("ValidFromDate")
        stringAdapter.toJson(writer, value.ValidFromDate)
        writer.name("PeriodLoyaltyAmount")
        integerAdapter.toJson(writer, value.PeriodLoyaltyAmount)
        writer.endObject()
    }
}
