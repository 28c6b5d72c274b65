/*
 * Reads and writes MonthlyPointTransactionsResultDto as a JSON object through Moshi. Four delegate
 * adapters are resolved from the given Moshi, one of which is the nested LoyaltyMatrixResultDto
 * adapter. fromJson matches keys by index into the name table, collects nullable locals, and
 * builds the DTO after the closing brace. toJson writes the five keys in a fixed order, and
 * unknown keys are skipped on read.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MonthlyPointTransactionsResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MonthlyPointTransactionsResultDto>() {
    /**
     * Each name's position is its branch number in fromJson, so "Matrix" at index 4 maps to the
     * matrix branch; the two must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "Transactions",
            "TotalNumberOfTransactions",
            "PointsSpent",
            "PointsEarned",
            "Matrix",
        )

    /**
     * The declared element type is nullable, so a JSON array can contain null entries, which
     * toModel later drops.
     */
    private val transactionsAdapter: JsonAdapter<List<PointTransactionDto?>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PointTransactionDto::class.java),
            emptySet(),
            "Transactions",
        )

    /**
     * The boxed Integer type allows TotalNumberOfTransactions to be null.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "TotalNumberOfTransactions",
        )

    /**
     * This shared adapter decodes both PointsSpent and PointsEarned, keeping nulls.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "PointsSpent",
        )

    /**
     * Moshi resolves the adapter for the nested DTO, so the whole Matrix object is decoded by that
     * adapter.
     */
    private val matrixAdapter: JsonAdapter<LoyaltyMatrixResultDto?> =
        moshi.adapter(
            LoyaltyMatrixResultDto::class.java,
            emptySet(),
            "Matrix",
        )

    override fun toString(): String =
        buildString(55) {
            append("GeneratedJsonAdapter(").append("MonthlyPointTransactionsResultDto").append(')')
        }

    override fun fromJson(reader: JsonReader): MonthlyPointTransactionsResultDto {
        reader.beginObject()
        var transactions: List<PointTransactionDto?>? = null
        var totalNumberOfTransactions: Int? = null
        var pointsSpent: Double? = null
        var pointsEarned: Double? = null
        var matrix: LoyaltyMatrixResultDto? = null
        while (reader.hasNext()) {
            // Indexes 0 to 4 match the name table; -1 marks a key that is not in it.
            when (reader.selectName(options)) {
                0 -> transactions = transactionsAdapter.fromJson(reader)
                1 -> totalNumberOfTransactions = integerAdapter.fromJson(reader)
                2 -> pointsSpent = doubleAdapter.fromJson(reader)
                3 -> pointsEarned = doubleAdapter.fromJson(reader)
                4 -> matrix = matrixAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the entire value, even a large nested array, leaves the reader
                    // positioned at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MonthlyPointTransactionsResultDto(
            Transactions = transactions,
            TotalNumberOfTransactions = totalNumberOfTransactions,
            PointsSpent = pointsSpent,
            PointsEarned = pointsEarned,
            Matrix = matrix,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: MonthlyPointTransactionsResultDto?,
    ) {
        // Writing null directly is rejected; the nullSafe wrapper is needed to emit JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are written in table order; null values follow the writer's serializeNulls
        // rule.
        writer.beginObject()
        writer.name("Transactions")
        transactionsAdapter.toJson(writer, value.Transactions)
        writer.name("TotalNumberOfTransactions")
        integerAdapter.toJson(writer, value.TotalNumberOfTransactions)
        writer.name("PointsSpent")
        doubleAdapter.toJson(writer, value.PointsSpent)
        writer.name("PointsEarned")
        doubleAdapter.toJson(writer, value.PointsEarned)
        writer.name("Matrix")
        matrixAdapter.toJson(writer, value.Matrix)
        writer.endObject()
    }
}
