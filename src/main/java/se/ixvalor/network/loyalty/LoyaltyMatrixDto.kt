/*
 * Holds the loyalty matrix as Moshi reads it, with every field nullable. toLoyaltyMatrix keeps
 * only the levels and maps a missing list to an empty one.
 */
package se.ixvalor.network.loyalty

import com.squareup.moshi.JsonClass
import loyalty.LoyaltyMatrix

@JsonClass(generateAdapter = true)
data class LoyaltyMatrixDto(
    val levels: List<MatrixLevelV1Dto>?,
    val personalLevel: PersonalMatrixLevelDto?,
    val description: String?,
    val matrixId: Int?,
    val currency: String?,
    val selectionCriteria: Double?,
    val validFrom: String?
) {
    fun toLoyaltyMatrix() = LoyaltyMatrix(
        levels = levels.orEmpty().map { it.toDomain() }
    )
}
