/*
 * Holds one loyalty level as received in JSON, with every field nullable, and converts it to the
 * app's MatrixLevel.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonClass
import app.externalstore.MatrixLevel

@JsonClass(generateAdapter = true)
data class LevelDto(
    val Completed: Boolean?,
    val Current: Boolean?,
    val AmountToNextLevel: Double?,
    val FactorPoints: Double?,
    val FactorInt: Double?,
    val FactorDom: Double?,
    val FactorAll: Double?,
    val ToAmount: Double?,
    val FromAmount: Double?,
    val MatrixLevelId: String?
) {
    /**
     * Copies each field into the MatrixLevel parameter of the same name, keeping nulls; named
     * arguments make the differing order harmless.
     */
    fun toModel(): MatrixLevel = MatrixLevel(
        completed = Completed,
        current = Current,
        toAmount = ToAmount,
        amountToNextLevel = AmountToNextLevel,
        factorPoints = FactorPoints,
        factorInt = FactorInt,
        factorDom = FactorDom,
        factorAll = FactorAll,
        fromAmount = FromAmount,
        matrixLevelId = MatrixLevelId
    )
}
