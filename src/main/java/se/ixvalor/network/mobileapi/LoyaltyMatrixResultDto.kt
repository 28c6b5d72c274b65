/*
 * Holds a loyalty matrix as received in JSON and converts it to the app's LoyaltyMatrix.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonClass
import app.externalstore.LoyaltyMatrix

@JsonClass(generateAdapter = true)
data class LoyaltyMatrixResultDto(
    val Levels: List<LevelDto>?,
    val Description: String?,
    val MatrixId: String?,
    val Currency: String?,
    val SelectionCriteria: Int?,
    val ValidFromDate: String?,
    val PeriodLoyaltyAmount: Int?
) {
    /**
     * A null Levels becomes an empty list; otherwise each LevelDto is converted in order, e.g. two
     * levels yield two MatrixLevel items. The other fields are copied as they are.
     */
    fun toModel(): LoyaltyMatrix = LoyaltyMatrix(
        levels = Levels?.map { it.toModel() } ?: emptyList(),
        description = Description,
        matrixId = MatrixId,
        currency = Currency,
        selectionCriteria = SelectionCriteria,
        validFromDate = ValidFromDate,
        periodLoyaltyAmount = PeriodLoyaltyAmount
    )
}
