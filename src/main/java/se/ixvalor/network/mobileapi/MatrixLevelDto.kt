/*
 * Holds one matrix level with six nullable fields; toModel copies them unchanged, nulls included,
 * into RalveVioMatrixLevel. The annotation makes Moshi use the generated
 * MatrixLevelDtoJsonAdapter.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonClass
import app.externalstore.RalveVioMatrixLevel

@JsonClass(generateAdapter = true)
data class MatrixLevelDto(
    val FactorPoints: Double?,
    val FactorInt: Double?,
    val FactorDom: Double?,
    val FactorAll: Double?,
    val FromAmount: Double?,
    val MatrixLevelId: String?,
) {
    fun toModel(): RalveVioMatrixLevel =
        RalveVioMatrixLevel(
            factorPoints = FactorPoints,
            factorInt = FactorInt,
            factorDom = FactorDom,
            factorAll = FactorAll,
            fromAmount = FromAmount,
            matrixLevelId = MatrixLevelId,
        )
}
