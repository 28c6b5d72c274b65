/*
 * Reads and writes FullViewResponseDto as a JSON object with the keys previousSummary,
 * currentSummary and matrix. Field content goes to adapters that are fetched once from Moshi when
 * this adapter is built, and a single summary adapter serves both summary keys because they share
 * a type. Unknown keys are skipped and absent keys leave their field null, so an empty object
 * yields a DTO with all three fields null.
 */
package se.ixvalor.network.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FullViewResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FullViewResponseDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("previousSummary",
            "currentSummary",
            "matrix")

    /**
     * Shared by previousSummary and currentSummary; the name passed to Moshi is previousSummary
     * for both.
     */
    private val summaryAdapter: JsonAdapter<PointSummaryResponseDto?> =
            moshi.adapter(PointSummaryResponseDto::class.java, emptySet(), "previousSummary")

    private val matrixAdapter: JsonAdapter<MatrixResponseDto?> =
            moshi.adapter(MatrixResponseDto::class.java, emptySet(), "matrix")

    /**
     * The capacity of 41 is the text's length: 21 for the prefix, 19 for FullViewResponseDto and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("FullViewResponseDto").append(')')
    }

    override fun fromJson(reader: JsonReader): FullViewResponseDto {
        var previousSummary: PointSummaryResponseDto? = null
        var currentSummary: PointSummaryResponseDto? = null
        var matrix: MatrixResponseDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index in options: 0 is previousSummary, 1 is currentSummary,
            // 2 is matrix and -1 is unknown.
            when (reader.selectName(options)) {
                0 -> {
                    previousSummary = summaryAdapter.fromJson(reader)
                }
                1 -> {
                    currentSummary = summaryAdapter.fromJson(reader)
                }
                2 -> {
                    matrix = matrixAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FullViewResponseDto(
                previousSummary = previousSummary,
                currentSummary = currentSummary,
                matrix = matrix
        )
    }

    override fun toJson(writer: JsonWriter, value_: FullViewResponseDto?) {
        // Only a null DTO is rejected here; its null fields are still passed to the field
        // adapters.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("previousSummary")
        summaryAdapter.toJson(writer, value_.previousSummary)
        writer.name("currentSummary")
        summaryAdapter.toJson(writer, value_.currentSummary)
        writer.name("matrix")
        matrixAdapter.toJson(writer, value_.matrix)
        writer.endObject()
    }
}
