/*
 * Carries one slot from a search response and turns it into a ProductData campaign item.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass
import app.commerce.model.EntityEventData
import app.commerce.model.ProductData
import app.product.ProductReference

@JsonClass(generateAdapter = true)
data class SlotDto(
    val slotId: String?,
    val sku: String?,
    val productData: ProductDataDto?
) {
    /**
     * Returns null unless slotId, sku and productData are all present. Otherwise sku becomes both
     * the EAN product reference and the event id. The first online promotion, if there is one,
     * supplies the promotion. productData supplies product, price and variants.
     */
    fun toCampaignItem(campaignName: String?): ProductData? {
        if (slotId == null || sku == null || productData == null) return null
        return ProductData(
            apiProductReference = ProductReference.ProductEan(sku),
            false,
            productInfo = productData.toProduct(),
            productPriceInfo = productData.toPrice(),
            variants = productData.toVariants(),
            priroVanInfo = productData.onlinePromotions?.firstOrNull()?.toPromotion(),
            null,
            null,
            null,
            entityEventData = EntityEventData(
                id = sku,
                type = "Product",
                slotId = slotId
            ),
            campaignName = campaignName
        )
    }
}
