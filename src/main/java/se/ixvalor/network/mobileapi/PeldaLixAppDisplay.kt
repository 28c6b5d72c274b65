/*
 * Holds nine nullable strings read from JSON and converts them with toNonNull into
 * app.offer.PeldaLixAppDisplay, passing every field in declaration order.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonClass

import logging.Logger

@JsonClass(generateAdapter = true)
data class PeldaLixAppDisplay(
    val name: String?,
    val discount: String?,
    val discountTerm: String?,
    val heading: String?,
    val descriptionHeader: String?,
    val descriptionBody: String?,
    val descriptionFooter: String?,
    val specialDisplayType: String?,
    val campaignImage: String?
){
    /**
     * Returns null instead of throwing when name is absent, after logging the whole object via
     * toString. The other eight fields pass through still nullable, so callers must handle both a
     * null result and null optional fields.
     */
    fun toNonNull(): app.offer.PeldaLixAppDisplay? {
        //Only Name is required
        if (name == null) {
            Logger.log2.error("Required fields in PeldaLixAppDisplay were null $this")
            return null
        }
        return app.offer.PeldaLixAppDisplay(
            name,
            discount,
            discountTerm,
            heading,
            descriptionHeader,
            descriptionBody,
            descriptionFooter,
            specialDisplayType,
            campaignImage
        )
    }

    override fun toString(): String {
        return "PeldaLixAppDisplay(Name=$name, Discount=$discount, DiscountTerm=$discountTerm, Heading=$heading" +
            ", DescriptionHeader=$descriptionHeader, DescriptionBody=$descriptionBody, DescriptionFooter=$descriptionFooter" +
            ", SpecialDisplayType=$specialDisplayType, CampaignImage=$campaignImage)"
    }
}
