/*
 * Holds one month of point transactions from JSON and converts it to RalveVioMonthlyData through
 * toModel.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonClass
import app.externalstore.RalveVioMonthlyData

@JsonClass(generateAdapter = true)
data class MonthlyPointTransactionsResultDto(
    val Transactions: List<PointTransactionDto?>?,
    val TotalNumberOfTransactions: Int?,
    val PointsSpent: Double?,
    val PointsEarned: Double?,
    val Matrix: LoyaltyMatrixResultDto?,
) {
    /**
     * A missing list becomes an empty list. Null entries, and entries whose toTransactionData
     * gives null, are dropped. The matrix is converted only when present.
     */
    fun toModel(): RalveVioMonthlyData =
        RalveVioMonthlyData(
            transactions =
                Transactions
                    ?.mapNotNull { it?.toTransactionData() }
                    ?: emptyList(),
            totalNumberOfTransactions = TotalNumberOfTransactions,
            pointsSpent = PointsSpent,
            pointsEarned = PointsEarned,
            matrix = Matrix?.toModel(),
        )
}
