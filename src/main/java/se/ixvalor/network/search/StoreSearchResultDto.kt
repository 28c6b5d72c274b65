/*
 * Maps the decoded store search response into a list of ExternalStoreDetail. Each store's opening
 * hours are split into regular and special-date lists, and address, zip and city are folded into
 * one StoreAddress.
 */
package se.ixvalor.network.search

import app.externalstore.ExternalStoreDetail
import app.externalstore.StoreAddress
import logging.Logger
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreSearchResultDto(
    val results: ResultsDto?
) {
    /**
     * Returns null, after logging the whole DTO, only when results is null. An items list that is
     * null or empty yields an empty ArrayList, and null entries are dropped.
     */
    fun toSearchResults(): ArrayList<ExternalStoreDetail>? {
        return results?.let { results ->
            results.items.orEmpty()
                .filterNotNull()
                .map { item ->
                    val regularOpenHours = item.openingHours
                        ?.filter { openHour -> openHour.isSpecialDate == false }
                        ?.mapNotNull { it.toTimeItem() }
                        ?.let { ArrayList(it) }
                    val specialOpenHours = item.openingHours
                        ?.filter { openHour -> openHour.isSpecialDate == true }
                        ?.mapNotNull { it.toTimeItem() }
                        ?.let { ArrayList(it) }
                    ExternalStoreDetail(
                        id = item.id,
                        ledgerAccountNumber = item.ledgerAccountNumber?.toString(),
                        name = item.name,
                        concept = item.concept?.toExternal(),
                        phone = item.phone,
                        weeklyOffersLink = item.weeklyOffersLink,
                        services = item.services,
                        openingHours = regularOpenHours,
                        futureIrregularOpeningHours = specialOpenHours,
                        latitude = item.latitude,
                        longitude = item.longitude,
                        null,
                        storeAddress = StoreAddress(address = item.address, postalCode = item.zip, city = item.city)
                    )
                }
                .let { ArrayList(it) }
        } ?: Logger.e("Required PersonalizedStoreFindResult values missing: $this")
            .let { null }
    }

    @JsonClass(generateAdapter = true)
    data class ResultsDto(
        val count: Int?,
        val facets: List<FacetDto>?,
        val items: List<StoreItemDto>?
    )
}
