/*
 * Reads and writes PointRewardDto as a seven-key JSON object, in the same way as a Moshi generated
 * adapter. Four delegate adapters from the Moshi instance do the per-value work: strings, boxed
 * ints, boxed doubles and the nested MatrixLevelDto. fromJson collects values into local nullables
 * and builds the DTO once the object closes, while toJson writes every key in options order.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PointRewardDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PointRewardDto>() {

    /**
     * The index in this list is what selectName returns, and it must line up with branches 0 to 6
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("RewardType",
        "PointsEarned",
        "PointType",
        "PurchaseAmount",
        "MatrixId",
        "MatrixLevel",
        "RewardTypeDescription")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "RewardType")

    /**
     * One boxed Int adapter serves both PointsEarned and PointType, so reading a non-integral
     * number such as 1.5 into either fails with a data exception from the reader.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "PointsEarned")

    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
        emptySet(), "PurchaseAmount")

    private val matrixLevelDtoAdapter: JsonAdapter<MatrixLevelDto?> = moshi.adapter(
        MatrixLevelDto::class.java, emptySet(), "MatrixLevel"
    )

    /**
     * 36 is the exact length: 21 for the prefix, 14 for PointRewardDto and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PointRewardDto")
        append(')')
    }

    override fun fromJson(reader: JsonReader): PointRewardDto {
        var rewardType: String? = null
        var pointsEarned: Int? = null
        var pointType: Int? = null
        var purchaseAmount: Double? = null
        var matrixId: String? = null
        var matrixLevel: MatrixLevelDto? = null
        var rewardTypeDescription: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped too, or the next selectName would find the reader
                    // on a value instead of a name.
                    reader.skipValue()
                }
                0 -> rewardType = this.stringAdapter.fromJson(reader)
                1 -> pointsEarned = this.integerAdapter.fromJson(reader)
                2 -> pointType = this.integerAdapter.fromJson(reader)
                3 -> purchaseAmount = this.doubleAdapter.fromJson(reader)
                4 -> matrixId = this.stringAdapter.fromJson(reader)
                5 -> matrixLevel = this.matrixLevelDtoAdapter.fromJson(reader)
                6 -> rewardTypeDescription = this.stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PointRewardDto(
            RewardType = rewardType,
            PointsEarned = pointsEarned,
            PointType = pointType,
            PurchaseAmount = purchaseAmount,
            MatrixId = matrixId,
            MatrixLevel = matrixLevel,
            RewardTypeDescription = rewardTypeDescription,
        )

    }

    override fun toJson(
        writer: JsonWriter,
        dto: PointRewardDto?
    ) {
        // Only a null top-level DTO is rejected here; null properties inside it are passed on to
        // the delegate adapters as they are.
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("RewardType")
        this.stringAdapter.toJson(writer, dto.RewardType)
        writer.name("PointsEarned")
        this.integerAdapter.toJson(writer, dto.PointsEarned)
        writer.name("PointType")
        this.integerAdapter.toJson(writer, dto.PointType)
        writer.name("PurchaseAmount")
        this.doubleAdapter.toJson(writer, dto.PurchaseAmount)
        writer.name("MatrixId")
        this.stringAdapter.toJson(writer, dto.MatrixId)
        writer.name("MatrixLevel")
        this.matrixLevelDtoAdapter.toJson(writer, dto.MatrixLevel)
        writer.name("RewardTypeDescription")
        this.stringAdapter.toJson(writer, dto.RewardTypeDescription)
        writer.endObject()
    }
}
