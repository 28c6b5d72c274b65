package se.ixvalor.network.loyalty

import com.squareup.moshi.JsonClass
import loyalty.PointGrouping
import loyalty.PointGroupingIdentifier

@JsonClass(generateAdapter = true)
data class PointGroupingResponseDto(
    val id: Int? = null,
    val label: String? = null,
    val type: String? = null,
    val points: Int? = null,
    val monetary: Int? = null,
    val color: String? = null
) {
    /**
     * id is wrapped in PointGroupingIdentifier even when null, and color is passed ahead of points
     * and monetary.
     */
    fun toDomain(): PointGrouping =
        PointGrouping(
            PointGroupingIdentifier(id),
            label,
            type,
            color,
            points,
            monetary
        )
}
