/*
 * Holds one point transaction from the mobile API and converts it into RalveVioTransactionData.
 * Most fields are copied unchanged, while the timestamp, reward list, redemption detail and new
 * matrix level pass through their own converters. Each of those four stays null when its source is
 * null.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonClass
import java.time.format.DateTimeFormatter
import se.ixvalor.data.mobileapi.RalveVioTransactionData
import app.network.converters.parseLocalDateTime

/**
 * Capitalised property names mirror the JSON keys, so each key binds to the constructor parameter
 * of the same name.
 */
@JsonClass(generateAdapter = true)
data class PointTransactionDto(
    val Timestamp: String?,
    val MmkCustomerId: Int?,
    val LoyaltyRewards: List<PointRewardDto>?,
    val TotalEarnedPoint: Double?,
    val CustomerFirstName: String?,
    val CustomerLastName: String?,
    val LoyaltyPurchaseAmount: Double?,
    val StoreName: String?,
    val ConceptId: String?,
    val Description: String?,
    val BonusProgram: String?,
    val BonusProgramDescription: String?,
    val TotalPurchaseAmount: Double?,
    val TransactionType: String?,
    val RedemptionTransactionDetail: RedemptionTransactionDetailDto?,
    val Activity: String?,
    val NewMatrixLevel: MatrixLevelDto?,
) {
    /**
     * Each reward is converted with toLoyaltyReward, and any null element met in the list at
     * runtime is dropped, so the result can be shorter than the input; a null list stays null.
     */
    fun toTransactionData(): RalveVioTransactionData {
        // Timestamp is parsed with ISO_DATE_TIME, so a value like 2020-01-02T03:04:05 with or
        // without an offset is accepted; a null Timestamp skips parsing, and malformed text is
        // handled by parseLocalDateTime.
        return RalveVioTransactionData(
            timestamp = Timestamp?.let { it.parseLocalDateTime(DateTimeFormatter.ISO_DATE_TIME) },
            mmkCustomerId = MmkCustomerId,
            loyaltyRewards = LoyaltyRewards?.mapNotNull { it?.toLoyaltyReward() },
            totalEarnedPoint = TotalEarnedPoint,
            customerFirstName = CustomerFirstName,
            customerLastName = CustomerLastName,
            loyaltyPurchaseAmount = LoyaltyPurchaseAmount,
            storeName = StoreName,
            conceptId = ConceptId,
            description = Description,
            bonusProgram = BonusProgram,
            bonusProgramDescription = BonusProgramDescription,
            totalPurchaseAmount = TotalPurchaseAmount,
            transactionTypeString = TransactionType,
            redemptionTransactionDetail = RedemptionTransactionDetail?.toDomainModel(),
            activity = Activity,
            newMatrixLevel = NewMatrixLevel?.toModel(),
        )
    }
}
