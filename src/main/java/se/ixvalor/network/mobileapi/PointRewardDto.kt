/*
 * Carries one loyalty reward as sent by the mobile API, with property names matching its JSON
 * keys, and maps it into RalveVioPointReward.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonClass
import app.externalstore.RalveVioPointReward

@JsonClass(generateAdapter = true)
data class PointRewardDto(
    val RewardType: String?,
    val PointsEarned: Int?,
    val PointType: Int?,
    val PurchaseAmount: Double?,
    val MatrixId: String?,
    val MatrixLevel: MatrixLevelDto?,
    val RewardTypeDescription: String?,
) {
    /**
     * Copies fields one to one; MatrixLevel is converted only when present, and otherwise
     * matrixLevel stays null.
     */
    fun toLoyaltyReward(): RalveVioPointReward {
        return RalveVioPointReward(
            rewardType = RewardType,
            pointsEarned = PointsEarned,
            pointType = PointType,
            purchaseAmount = PurchaseAmount,
            matrixId = MatrixId,
            matrixLevel = MatrixLevel?.toModel(),
            rewardTypeDescription = RewardTypeDescription,
        )
    }
}
