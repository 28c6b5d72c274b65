/*
 * A search hit describing one store. Every field is nullable, so a missing or null JSON key yields
 * null rather than a failure.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass
import se.ixvalor.network.mobileapi.StoreConcept
import se.ixvalor.network.mobileapi.StoreOpenHours

/**
 * The type, id and name properties override members of SearchItem.
 */
@JsonClass(generateAdapter = true)
data class StoreItemDto(
    override val type: String?,
    override val id: String?,
    override val name: String?,
    val concept: StoreConcept?,
    val address: String?,
    val zip: String?,
    val city: String?,
    val phone: String?,
    val weeklyOffersLink: String?,
    val services: List<String>?,
    val openingHours: List<StoreOpenHours>?,
    val latitude: Double?,
    val longitude: Double?,
    val ledgerAccountNumber: Int?
) : SearchItem()
