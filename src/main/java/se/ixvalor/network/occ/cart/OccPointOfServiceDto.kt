/*
 * Holds one store or pickup location as read from JSON and maps it to the PointOfService model,
 * rejecting entries that lack a name or a store id.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonClass
import logging.Logger
import occ.model.PointOfService
import se.ixvalor.network.occ.checkout.OccAddressDto

/**
 * Represents a single point of service (store/pickup location) from the OCC API.
 */
@JsonClass(generateAdapter = true)
data class OccPointOfServiceDto(
    val name: String?,
    val storeId: String?,
    val address: OccAddressDto?,
    val description: String?,
    val displayName: String?,
    val distanceKm: Double?,
    val formattedDistance: String?,
    val geoPoint: OccGeoPointDto?,
    val isFoodBagOnly: Boolean?,
    val pickupDeliveryModes: List<OccDeliveryModeDto?>?,
    val pickupOpeningHours: String?,
) {
    fun toDomain(): PointOfService? {
        // An entry missing either id is logged with all its fields and returned as null. Past this
        // check both are smart-cast to non-null.
        if (name == null || storeId == null) {
            Logger.log("Missing required fields in OccPointOfService: $this")
            return null
        }
        // A null mode list becomes empty. Null entries, and entries whose toModel gives null, are
        // dropped.
        return PointOfService(
            identifier = name,
            coopStoreId = storeId,
            address = address?.toModel(),
            description = description,
            displayName = displayName,
            distanceKm = distanceKm,
            formattedDistance = formattedDistance,
            geoPoint = geoPoint?.toModel(),
            isFoodBagOnly = isFoodBagOnly,
            pickupDeliveryModes = pickupDeliveryModes?.mapNotNull { it?.toModel() } ?: emptyList(),
            pickupOpeningHours = pickupOpeningHours,
        )
    }
}
