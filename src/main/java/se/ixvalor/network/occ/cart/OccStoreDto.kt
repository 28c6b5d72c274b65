/*
 * Holds a store as received and maps it to the domain OccStore, dropping incomplete entries.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonClass
import logging.Logger
import occ.model.OccStore
import util.CodeNormalizer

@JsonClass(generateAdapter = true)
data class OccStoreDto(
    val code: String?,
    val name: String?,
    val deliveryModes: List<OccDeliveryModeDto?>?,
    val foodBagsOnly: Boolean?,
    val pointsOfService: List<OccPointOfServiceDto?>?,
    val postcodes: List<String?>?
) {

    /**
     * Returns null, after logging the whole DTO, only when code is null. Null lists become empty.
     * For example, deliveryModes [null, {code null}, {code "x"}] yields just the normalized "x".
     */
    fun toStore(): OccStore? {
        if(code == null) {
            Logger.warn("Missing required fields in OccStore: $this")
            return null
        }
        return OccStore(
            name = name,
            code = code,
            deliveryModeCodes = deliveryModes?.mapNotNull { it?.code?.let { modeCode -> CodeNormalizer.normalize(modeCode) } } ?: emptyList(),
            foodBagsOnly = foodBagsOnly,
            pointsOfService = pointsOfService?.mapNotNull{ it?.toDomain() } ?: emptyList(),
            postcodes = postcodes?.filterNotNull() ?: emptyList()
        )
    }
}
