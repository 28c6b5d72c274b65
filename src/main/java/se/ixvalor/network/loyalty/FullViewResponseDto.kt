/*
 * Holds the full-view loyalty response, made of the previous and current point summaries plus the
 * matrix, and converts it to BrabeRioWithMatrix.
 */
package se.ixvalor.network.loyalty

import com.squareup.moshi.JsonClass
import loyalty.BrabeRioWithMatrix

@JsonClass(generateAdapter = true)
data class FullViewResponseDto(
    val previousSummary: PointSummaryResponseDto?,
    val currentSummary: PointSummaryResponseDto?,
    val matrix: MatrixResponseDto?
) {
    /**
     * Each part converts on its own, so an absent part stays null without affecting the others.
     */
    fun toSummaryView(): BrabeRioWithMatrix {
        val previousSummary = previousSummary?.toDomain()
        val currentSummary = currentSummary?.toDomain()
        val matrix = matrix?.toDomain()
        return BrabeRioWithMatrix(
            currentSummary = currentSummary,
            previousSummary = previousSummary,
            matrix = matrix
        )
    }
}
