/*
 * Holds one offer as read from JSON, with every field nullable, and converts it into the domain
 * DkeOffer. Only the id is required for that conversion. Nested category, price and content
 * objects are converted by their own DTO methods, and nested cluster offers go back through this
 * same method recursively.
 */
package se.ixvalor.network.dke

import com.squareup.moshi.JsonClass
import logging.Logger
import se.ixvalor.data.offers.DkeOffer

@JsonClass(generateAdapter = true)
data class DkeOfferDto(
    val id: String?,
    val weekNumber: Int?,
    val ageRestriction: String?,
    val externalId: String?,
    val storeLedgerAccountNumber: String?,
    val channelCodes: List<String?>?,
    val roleDescriptions: List<String?>?,
    val categoryTeam: DkeOfferCategoryDto?,
    val categoryGroup: String?,
    val eagId: String?,
    val priceInformation: DkeOfferPriceInformationDto?,
    val content: DkeOfferContentDto?,
    val environmentalCode: String?,
    val ethicCode: String?,
    val nutritionCode: String?,
    val clusterInteriorOffers: List<DkeOfferDto?>?
) {
    // Returns null (and logs) when the offer has no id.
    fun toOffer(): DkeOffer? {
        // Inside let, id is smart-cast to non-null for the DkeOffer constructor; a missing id
        // falls through to the elvis branch instead.
        return id?.let {
            // Null lists become empty lists and null entries are dropped, so channelCodes ["a",
            // null] becomes ["a"]; a nested offer without an id is also dropped, after its own
            // error is logged.
            DkeOffer(
                id = id,
                weekNumber = weekNumber,
                ageRestriction = ageRestriction,
                externalId = externalId,
                storeLedgerAccountNumber = storeLedgerAccountNumber,
                channelCodes = channelCodes?.filterNotNull() ?: emptyList(),
                roleDescriptions = roleDescriptions?.filterNotNull() ?: emptyList(),
                categoryTeam = categoryTeam?.toDomain(),
                categoryGroup = categoryGroup,
                eagId = eagId,
                priceInformation = priceInformation?.toPriceInformation(),
                content = content?.toDomain(),
                environmentalCode = environmentalCode,
                ethicCode = ethicCode,
                nutritionCode = nutritionCode,
                clusterInteriorOffers = clusterInteriorOffers?.mapNotNull { it?.toOffer() } ?: emptyList()
            )
        } ?: run {
            // The message embeds the data class toString, which prints every field of this DTO.
            Logger.log.error("Required values were null in DkeOffer: $this")
            null
        }
    }
}
