package se.ixvalor.network.loyalty

import com.squareup.moshi.JsonClass
import loyalty.PointSummary

/**
 * All fields default to null, so an empty object parses.
 */
@JsonClass(generateAdapter = true)
data class PointSummaryResponseDto(
    val pointEarnings: Int? = null,
    val monetaryEarnings: Int? = null,
    val pointGroupings: List<PointGroupingResponseDto>? = null
) {
    fun toDomain(): PointSummary =
        PointSummary(
            pointEarnings = pointEarnings,
            monetaryEarnings = monetaryEarnings,
            pointGroupings = pointGroupings?.map(PointGroupingResponseDto::toDomain)
        )
}
