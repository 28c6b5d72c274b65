/*
 * Reads and writes LoyaltyMatrixDto as a JSON object for Moshi, with one adapter per field type
 * built once in the constructor. fromJson walks the object's names, matches each against options
 * and hands its value to that field's adapter. toJson writes all seven fields back in a fixed
 * order. The position of each name in options is its branch number in fromJson, so the two must
 * change together.
 */
package se.ixvalor.network.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LoyaltyMatrixDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyMatrixDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "levels",
        "personalLevel",
        "description",
        "matrixId",
        "currency",
        "selectionCriteria",
        "validFrom"
    )

    private val levelsAdapter: JsonAdapter<List<MatrixLevelV1Dto>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, MatrixLevelV1Dto::class.java),
        emptySet(),
        "levels"
    )

    private val personalLevelAdapter: JsonAdapter<PersonalMatrixLevelDto?> =
        moshi.adapter(PersonalMatrixLevelDto::class.java, emptySet(), "personalLevel")

    // Shared by description, currency and validFrom.
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * The boxed Integer class is used so a JSON null can yield null instead of failing as a
     * primitive int would; selectionCriteria does the same with Double.
     */
    private val matrixIdAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "matrixId")

    private val selectionCriteriaAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "selectionCriteria")

    override fun fromJson(reader: JsonReader): LoyaltyMatrixDto {
        reader.beginObject()
        // Keys absent from the JSON leave their field null, since each starts at null and is set
        // only when its name is read.
        var levels: List<MatrixLevelV1Dto>? = null
        var personalLevel: PersonalMatrixLevelDto? = null
        var description: String? = null
        var matrixId: Int? = null
        var currency: String? = null
        var selectionCriteria: Double? = null
        var validFrom: String? = null
        while (reader.hasNext()) {
            // selectName gives the name's index in options, for example 4 for currency; a repeated
            // name overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> levels = levelsAdapter.fromJson(reader)
                1 -> personalLevel = personalLevelAdapter.fromJson(reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> matrixId = matrixIdAdapter.fromJson(reader)
                4 -> currency = nullableStringAdapter.fromJson(reader)
                5 -> selectionCriteria = selectionCriteriaAdapter.fromJson(reader)
                6 -> validFrom = nullableStringAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace, so a reader inside an enclosing document carries on after
        // this object.
        reader.endObject()
        return LoyaltyMatrixDto(levels, personalLevel, description, matrixId, currency, selectionCriteria, validFrom)
    }

    override fun toJson(writer: JsonWriter, value_: LoyaltyMatrixDto?) {
        // A null value is refused rather than written, so callers wanting JSON null must wrap this
        // adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("levels")
        levelsAdapter.toJson(writer, value_.levels)
        writer.name("personalLevel")
        personalLevelAdapter.toJson(writer, value_.personalLevel)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("matrixId")
        matrixIdAdapter.toJson(writer, value_.matrixId)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value_.currency)
        writer.name("selectionCriteria")
        selectionCriteriaAdapter.toJson(writer, value_.selectionCriteria)
        writer.name("validFrom")
        nullableStringAdapter.toJson(writer, value_.validFrom)
        writer.endObject()
    }

    /**
     * 38 is the exact length of the built text: 21 characters for GeneratedJsonAdapter(, 16 for
     * LoyaltyMatrixDto and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("LoyaltyMatrixDto").append(')')
    }
}
