/*
 * Reads and writes LevelDto as a JSON object of ten keys: two booleans, seven numbers and one
 * string. fromJson fills one local per key, skips unknown keys, and builds the DTO after
 * endObject, so any absent key leaves its field null. toJson always emits all ten names in
 * declaration order. Three adapters from Moshi are shared: one for both booleans, one for all
 * seven doubles, one for the string.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LevelDtoJsonAdapter(moshi: Moshi): JsonAdapter<LevelDto>() {
    override fun fromJson(reader: JsonReader): LevelDto {
        var completed: Boolean? = null
        var current: Boolean? = null
        var amountToNextLevel: Double? = null
        var factorPoints: Double? = null
        var factorInt: Double? = null
        var factorDom: Double? = null
        var factorAll: Double? = null
        var toAmount: Double? = null
        var fromAmount: Double? = null
        var matrixLevelId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The index selects a key by its position in options, so branches 0 to 9 must keep
            // that order; e.g. "FactorAll" sits at position 6.
            when (reader.selectName(options)) {
                0 -> completed = booleanAdapter.fromJson(reader)
                1 -> current = booleanAdapter.fromJson(reader)
                // A JSON integer such as 2 is read as the Double 2.0.
                2 -> amountToNextLevel = doubleAdapter.fromJson(reader)
                3 -> factorPoints = doubleAdapter.fromJson(reader)
                4 -> factorInt = doubleAdapter.fromJson(reader)
                5 -> factorDom = doubleAdapter.fromJson(reader)
                6 -> factorAll = doubleAdapter.fromJson(reader)
                7 -> toAmount = doubleAdapter.fromJson(reader)
                8 -> fromAmount = doubleAdapter.fromJson(reader)
                9 -> matrixLevelId = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Example: {"FactorAll": 1.5, "Other": true} ends here with factorAll = 1.5 and every
        // other local null, since "Other" was skipped.
        reader.endObject()
        return LevelDto(
            Completed = completed,
            Current = current,
            AmountToNextLevel = amountToNextLevel,
            FactorPoints = factorPoints,
            FactorInt = factorInt,
            FactorDom = factorDom,
            FactorAll = factorAll,
            ToAmount = toAmount,
            FromAmount = fromAmount,
            MatrixLevelId = matrixLevelId,
        )
    }

    override fun toJson(writer: JsonWriter, dto: LevelDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the order the DTO declares its properties, not the order they were
        // read in.
        writer.beginObject()
        writer.name("Completed")
        booleanAdapter.toJson(writer, dto.Completed)
        writer.name("Current")
        booleanAdapter.toJson(writer, dto.Current)
        writer.name("AmountToNextLevel")
        doubleAdapter.toJson(writer, dto.AmountToNextLevel)
        writer.name("FactorPoints")
        doubleAdapter.toJson(writer, dto.FactorPoints)
        writer.name("FactorInt")
        doubleAdapter.toJson(writer, dto.FactorInt)
        writer.name("FactorDom")
        doubleAdapter.toJson(writer, dto.FactorDom)
        writer.name("FactorAll")
        doubleAdapter.toJson(writer, dto.FactorAll)
        writer.name("ToAmount")
        doubleAdapter.toJson(writer, dto.ToAmount)
        writer.name("FromAmount")
        doubleAdapter.toJson(writer, dto.FromAmount)
        writer.name("MatrixLevelId")
        stringAdapter.toJson(writer, dto.MatrixLevelId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LevelDto)"
    private val options: JsonReader.Options = JsonReader.Options.of("Completed", "Current", "AmountToNextLevel", "FactorPoints", "FactorInt", "FactorDom", "FactorAll", "ToAmount", "FromAmount", "MatrixLevelId")
    /**
     * Created with the field name "Completed" but reused for "Current" as well, as both share the
     * boxed Boolean type.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "Completed")
    /**
     * Boxed Double so null is accepted; this one instance serves all seven numeric fields.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "AmountToNextLevel")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "MatrixLevelId")
}
