/*
 * Models one store's detail record as decoded from JSON, with every field nullable, and converts
 * it into the app-level store detail type through toPayload.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonClass

import app.externalstore.StoreAddress
import app.externalstore.ExternalStoreDetail as StoreDetail

@JsonClass(generateAdapter = true)
data class ExternalStoreDetail(
    val id: Int?,
    val ledgerAccountNumber: String?,
    val name: String?,
    val concept: StoreConcept?,
    val address: String?,
    val phone: String?,
    val weeklyOffersLink: String?,
    val services: List<String?>?,

    val openingHours: List<StoreOpenHours>?,
    val futureIrregularOpeningHours: List<StoreOpenHours>?,

    val latitude: Double?,
    val longitude: Double?,
    val isAvailableForDr: Boolean?,

    val postalCode: String?,
    val city: String?
) {
    /**
     * Null entries in services are dropped, and opening-hour entries whose toTimeItem returns null
     * are dropped before the rest are copied into an ArrayList; the three separate address fields
     * are merged into one StoreAddress.
     */
    fun toPayload() = StoreDetail(
        id.toString(),
        ledgerAccountNumber,
        name,
        concept?.toExternal(),
        phone,
        weeklyOffersLink,
        services?.filterNotNull(),
        openingHours?.mapNotNull { it.toTimeItem() }?.let {ArrayList(it) },
        futureIrregularOpeningHours?.mapNotNull { it.toTimeItem() }?.let {ArrayList(it) },
        latitude,
        longitude,
        isAvailableForDr,
        storeAddress = StoreAddress(address, postalCode, city)
    )
}
