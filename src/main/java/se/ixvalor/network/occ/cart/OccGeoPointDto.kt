/*
 * Carries a coordinate pair read from JSON and turns it into a GeoPoint only when both latitude
 * and longitude are present; otherwise it logs the DTO and returns null.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonClass
import logging.Logger
import occ.model.GeoPoint

@JsonClass(generateAdapter = true)
data class OccGeoPointDto(
    val latitude: Double?,
    val longitude: Double?,
) {
    fun toModel(): GeoPoint? {
        return if (latitude == null || longitude == null) {
            Logger.e("Missing required fields in OccGeoPoint: $this")
            null
        } else {
            GeoPoint(
                latitude,
                longitude
            )
        }
    }
}
