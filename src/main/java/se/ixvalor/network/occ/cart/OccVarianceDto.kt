/*
 * Holds a variant's code and name as read from JSON and maps them to OccVariance, yielding null
 * and logging the whole DTO when either field is null.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonClass
import occ.model.OccVariance
import logging.Logger

@JsonClass(generateAdapter = true)
data class OccVarianceDto(
    val code: String?,
    val name: String?
) {
    fun toModel(): OccVariance? {
        val missingFields = this.code == null || this.name == null
        return if (missingFields) {
            Logger.log.error("Missing required fields in OccVarianceDto: $this")
            null
        } else {
            OccVariance(
                variantId = this.code,
                name = this.name
            )
        }
    }
}
