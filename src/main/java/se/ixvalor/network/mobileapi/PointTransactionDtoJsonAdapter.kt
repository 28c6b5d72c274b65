/*
 * Converts PointTransactionDto to and from a JSON object whose keys are exactly the DTO's property
 * names, including the initial capitals. fromJson reads the object one name at a time, matches
 * each name against options and hands its value to one of six nested adapters, then builds the DTO
 * from the collected locals. toJson writes the same names back in the same order. The nested
 * adapters are fetched once from the Moshi instance in the constructor and reused on every call.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class PointTransactionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PointTransactionDto>() {
  /**
   * The position of each name here is the contract with the when branches in fromJson: Timestamp
   * is 0 and NewMatrixLevel is 16. Inserting or reordering a name shifts every later index onto
   * the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Timestamp", "MmkCustomerId",
      "LoyaltyRewards", "TotalEarnedPoint", "CustomerFirstName", "CustomerLastName",
      "LoyaltyPurchaseAmount", "StoreName", "ConceptId", "Description", "BonusProgram",
      "BonusProgramDescription", "TotalPurchaseAmount", "TransactionType",
      "RedemptionTransactionDetail", "Activity", "NewMatrixLevel")

  /**
   * The trailing name is only the first field this adapter is requested for. The same instance
   * serves all ten String fields.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "Timestamp")

  /**
   * The boxed Integer type lets the value land in the nullable Int? property.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "MmkCustomerId")

  /**
   * The parameterized List type makes Moshi decode each element with its adapter for
   * PointRewardDto.
   */
  private val rewardsAdapter: JsonAdapter<List<PointRewardDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PointRewardDto::class.java),
          emptySet(), "LoyaltyRewards")

  /**
   * This adapter is shared by TotalEarnedPoint, LoyaltyPurchaseAmount and TotalPurchaseAmount.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "TotalEarnedPoint")

  private val redemptionDetailAdapter: JsonAdapter<RedemptionTransactionDetailDto?> =
      moshi.adapter(RedemptionTransactionDetailDto::class.java, emptySet(),
          "RedemptionTransactionDetail")

  private val matrixLevelAdapter: JsonAdapter<MatrixLevelDto?> = moshi.adapter(
      MatrixLevelDto::class.java, emptySet(), "NewMatrixLevel")

  /**
   * Every local starts at null and no required-key check follows. A key absent from the JSON
   * therefore leaves its property null, and a key sent twice keeps its last value.
   */
  override fun fromJson(reader: JsonReader): PointTransactionDto {
    var timestamp: String? = null
    var mmkCustomerId: Int? = null
    var loyaltyRewards: List<PointRewardDto>? = null
    var totalEarnedPoint: Double? = null
    var customerFirstName: String? = null
    var customerLastName: String? = null
    var loyaltyPurchaseAmount: Double? = null
    var storeName: String? = null
    var conceptId: String? = null
    var description: String? = null
    var bonusProgram: String? = null
    var bonusProgramDescription: String? = null
    var totalPurchaseAmount: Double? = null
    var transactionType: String? = null
    var redemptionTransactionDetail: RedemptionTransactionDetailDto? = null
    var activity: String? = null
    var newMatrixLevel: MatrixLevelDto? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matched position in options, for example "StoreName" gives 7 and
      // fills storeName. It returns -1 for any unlisted name and leaves that name unconsumed,
      // which is why skipName comes first below.
      when (reader.selectName(options)) {
        0 -> timestamp = stringAdapter.fromJson(reader)
        1 -> mmkCustomerId = intAdapter.fromJson(reader)
        2 -> loyaltyRewards = rewardsAdapter.fromJson(reader)
        3 -> totalEarnedPoint = doubleAdapter.fromJson(reader)
        4 -> customerFirstName = stringAdapter.fromJson(reader)
        5 -> customerLastName = stringAdapter.fromJson(reader)
        6 -> loyaltyPurchaseAmount = doubleAdapter.fromJson(reader)
        7 -> storeName = stringAdapter.fromJson(reader)
        8 -> conceptId = stringAdapter.fromJson(reader)
        9 -> description = stringAdapter.fromJson(reader)
        10 -> bonusProgram = stringAdapter.fromJson(reader)
        11 -> bonusProgramDescription = stringAdapter.fromJson(reader)
        12 -> totalPurchaseAmount = doubleAdapter.fromJson(reader)
        13 -> transactionType = stringAdapter.fromJson(reader)
        14 -> redemptionTransactionDetail = redemptionDetailAdapter.fromJson(reader)
        15 -> activity = stringAdapter.fromJson(reader)
        16 -> newMatrixLevel = matrixLevelAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discards the whole value, nested objects or arrays included, so an unlisted key is
          // ignored instead of failing the parse.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so an enclosing reader can continue.
    reader.endObject()
    return PointTransactionDto(
        Timestamp = timestamp,
        MmkCustomerId = mmkCustomerId,
        LoyaltyRewards = loyaltyRewards,
        TotalEarnedPoint = totalEarnedPoint,
        CustomerFirstName = customerFirstName,
        CustomerLastName = customerLastName,
        LoyaltyPurchaseAmount = loyaltyPurchaseAmount,
        StoreName = storeName,
        ConceptId = conceptId,
        Description = description,
        BonusProgram = bonusProgram,
        BonusProgramDescription = bonusProgramDescription,
        TotalPurchaseAmount = totalPurchaseAmount,
        TransactionType = transactionType,
        RedemptionTransactionDetail = redemptionTransactionDetail,
        Activity = activity,
        NewMatrixLevel = newMatrixLevel
    )
  }

  /**
   * A null top-level value is rejected instead of being written as JSON null, so callers needing
   * that must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, dto: PointTransactionDto?) {
    if (dto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All 17 names are written in options order, each directly followed by its value through the
    // same shared adapters used for reading.
    writer.beginObject()
    writer.name("Timestamp")
    stringAdapter.toJson(writer, dto.Timestamp)
    writer.name("MmkCustomerId")
    intAdapter.toJson(writer, dto.MmkCustomerId)
    writer.name("LoyaltyRewards")
    rewardsAdapter.toJson(writer, dto.LoyaltyRewards)
    writer.name("TotalEarnedPoint")
    doubleAdapter.toJson(writer, dto.TotalEarnedPoint)
    writer.name("CustomerFirstName")
    stringAdapter.toJson(writer, dto.CustomerFirstName)
    writer.name("CustomerLastName")
    stringAdapter.toJson(writer, dto.CustomerLastName)
    writer.name("LoyaltyPurchaseAmount")
    doubleAdapter.toJson(writer, dto.LoyaltyPurchaseAmount)
    writer.name("StoreName")
    stringAdapter.toJson(writer, dto.StoreName)
    writer.name("ConceptId")
    stringAdapter.toJson(writer, dto.ConceptId)
    writer.name("Description")
    stringAdapter.toJson(writer, dto.Description)
    writer.name("BonusProgram")
    stringAdapter.toJson(writer, dto.BonusProgram)
    writer.name("BonusProgramDescription")
    stringAdapter.toJson(writer, dto.BonusProgramDescription)
    writer.name("TotalPurchaseAmount")
    doubleAdapter.toJson(writer, dto.TotalPurchaseAmount)
    writer.name("TransactionType")
    stringAdapter.toJson(writer, dto.TransactionType)
    writer.name("RedemptionTransactionDetail")
    redemptionDetailAdapter.toJson(writer, dto.RedemptionTransactionDetail)
    writer.name("Activity")
    stringAdapter.toJson(writer, dto.Activity)
    writer.name("NewMatrixLevel")
    matrixLevelAdapter.toJson(writer, dto.NewMatrixLevel)
    writer.endObject()
  }

  /**
   * The capacity of 41 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 19
   * for "PointTransactionDto" and 1 for ")".
   */
  override fun toString(): String {
    return buildString(41) {
      append("GeneratedJsonAdapter(").append("PointTransactionDto")
        .append(')')
    }
  }
}
