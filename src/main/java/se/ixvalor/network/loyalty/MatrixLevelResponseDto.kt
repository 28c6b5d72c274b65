package se.ixvalor.network.loyalty

import com.squareup.moshi.JsonClass
import loyalty.MatrixLevel

@JsonClass(generateAdapter = true)
data class MatrixLevelResponseDto(
    val fromAmount: Int?,
    val toAmount: Int?,
    val reward: Int?,
    val current: Boolean?,
    val completed: Boolean?,
    val order: Int?,
    val rewardLabel: Int?,
    val amountCompleted: Int?,
    val amountRemaining: Int?
) {
    /**
     * Each value passes through unchanged, so nulls reach MatrixLevel as null and are never
     * defaulted here.
     */
    fun toDomain() = MatrixLevel(
        fromAmount = fromAmount,
        toAmount = toAmount,
        reward = reward,
        current = current,
        completed = completed,
        order = order,
        rewardLabel = rewardLabel,
        amountCompleted = amountCompleted,
        amountRemaining = amountRemaining
    )
}
