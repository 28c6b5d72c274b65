/*
 * One points-history row: date, caption, signed point amount, flag and optional expense caption.
 */
package app.pointshistory2

import java.time.LocalDate

data class PointsHistoryMockData(
    val date: LocalDate,
    val transactionCaption: String,
    val amount: Int,
    val tresholdReached: Boolean,
    val expenseCaption: String? = null
)
