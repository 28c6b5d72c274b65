/*
 * Parameters for a nearby-store search; each field falls back to zero when its JSON key is absent.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreNearSearchWrapper(
    val wgs84Lat: Double = 0.0,
    val wgs84Long: Double = 0.0,
    val radius: Int = 0,
    val storeAmount: Int = 0,
)
