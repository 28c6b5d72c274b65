package se.ixvalor.network.loyalty

import com.squareup.moshi.JsonClass
import loyalty.MatrixLevelV1

@JsonClass(generateAdapter = true)
data class MatrixLevelV1Dto(
    val completed: Boolean?,
    val current: Boolean?,
    val toAmount: Double?,
    val amountToNextLevel: Double?,
    val factorPoints: Double?,
    val factorInt: Double?,
    val factorDom: Double?,
    val factorAll: Double?,
    val fromAmount: Double?,
    val levelId: String?
) {
    /**
     * Values are copied unchanged, including nulls, so MatrixLevelV1 sees exactly what the JSON
     * held.
     */
    fun toDomain() = MatrixLevelV1(
        completed = completed,
        current = current,
        toAmount = toAmount,
        amountToNextLevel = amountToNextLevel,
        factorPoints = factorPoints,
        factorInt = factorInt,
        factorDom = factorDom,
        factorAll = factorAll,
        fromAmount = fromAmount,
        levelId = levelId
    )
}
