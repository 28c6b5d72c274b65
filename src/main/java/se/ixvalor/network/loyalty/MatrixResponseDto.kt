package se.ixvalor.network.loyalty

import com.squareup.moshi.JsonClass
import loyalty.Matrix2

/**
 * A null levels list stays null; it is not turned into an empty list.
 */
@JsonClass(generateAdapter = true)
data class MatrixResponseDto(
    val id: Int?,
    val description: String?,
    val levels: List<MatrixLevelResponseDto>?
) {
    fun toDomain() = Matrix2(
        id = id,
        description = description,
        levels = levels?.map { it.toDomain() }
    )
}
