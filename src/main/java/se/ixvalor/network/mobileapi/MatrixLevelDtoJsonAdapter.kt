/*
 * Reads and writes MatrixLevelDto as a JSON object through Moshi. Five numeric keys share one
 * Double adapter and the id uses a String adapter. fromJson fills one nullable local per key, then
 * builds the DTO; toJson writes all six keys in a fixed order. Unknown keys are skipped, and
 * absent keys stay null.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MatrixLevelDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MatrixLevelDto>() {
    /**
     * The position of each name must match its branch number in fromJson: index 4 is FromAmount,
     * index 5 is MatrixLevelId.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "FactorPoints",
            "FactorInt",
            "FactorDom",
            "FactorAll",
            "FromAmount",
            "MatrixLevelId",
        )

    /**
     * The boxed Double type permits JSON null; this one adapter decodes FactorPoints, FactorInt,
     * FactorDom, FactorAll and FromAmount.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "FactorPoints",
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "MatrixLevelId",
        )

    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter(").append("MatrixLevelDto").append(')')
        }

    override fun fromJson(reader: JsonReader): MatrixLevelDto {
        reader.beginObject()
        var factorPoints: Double? = null
        var factorInt: Double? = null
        var factorDom: Double? = null
        var factorAll: Double? = null
        var fromAmount: Double? = null
        var matrixLevelId: String? = null
        while (reader.hasNext()) {
            // A match consumes the name and yields 0 to 5; an unmatched name yields -1 and stays
            // unread until skipName.
            when (reader.selectName(options)) {
                0 -> factorPoints = doubleAdapter.fromJson(reader)
                1 -> factorInt = doubleAdapter.fromJson(reader)
                2 -> factorDom = doubleAdapter.fromJson(reader)
                3 -> factorAll = doubleAdapter.fromJson(reader)
                4 -> fromAmount = doubleAdapter.fromJson(reader)
                5 -> matrixLevelId = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the full value, nested structures included, keeps the reader on the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MatrixLevelDto(
            FactorPoints = factorPoints,
            FactorInt = factorInt,
            FactorDom = factorDom,
            FactorAll = factorAll,
            FromAmount = fromAmount,
            MatrixLevelId = matrixLevelId,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: MatrixLevelDto?,
    ) {
        // Only non-null values can be written; wrapping this adapter with nullSafe lets a null be
        // emitted as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields reach the delegates, which write null; whether the key survives depends on
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("FactorPoints")
        doubleAdapter.toJson(writer, value.FactorPoints)
        writer.name("FactorInt")
        doubleAdapter.toJson(writer, value.FactorInt)
        writer.name("FactorDom")
        doubleAdapter.toJson(writer, value.FactorDom)
        writer.name("FactorAll")
        doubleAdapter.toJson(writer, value.FactorAll)
        writer.name("FromAmount")
        doubleAdapter.toJson(writer, value.FromAmount)
        writer.name("MatrixLevelId")
        stringAdapter.toJson(writer, value.MatrixLevelId)
        writer.endObject()
    }
}
