/*
 * Carries a nullable unit and value from JSON; toMeasure builds a MaxNumberOfUseWithUnit only when
 * both are present, and otherwise returns null.
 */
package se.ixvalor.network.search

import app.commerce.model.MaxNumberOfUseWithUnit
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MaxNumberOfUseWithUnitDto(
        val unit : String?,
        val value : Double?
) {
    fun toMeasure() : MaxNumberOfUseWithUnit? {
        val unit = unit ?: return null
        val value = value ?: return null
        return MaxNumberOfUseWithUnit(unit, value)
    }
}
