/*
 * Holds a cart product read from JSON and turns it into a CartProduct, with code as the only field
 * that must be present.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonClass
import logging.Logger
import occ.model.CartProduct

@JsonClass(generateAdapter = true)
data class OccCartProductDto(
    val code: String?,
    val name: String?,
    val cartQuantity: Int?,
    val images: List<OccCartImageDto?>?,
    val manufacturer: String?,
    val packageSizeInformation: String?,
    val price: OccPriceDto?,
    val url: String?,
    val variances: List<OccVarianceDto?>?,
) {

    /**
     * Logs the DTO and returns null when code is null. Otherwise null images stay null, null
     * variances become an empty list, and list items that are null or map to null are dropped.
     */
    fun toDomain(): CartProduct? {
        if (code == null) {
            Logger.log("Missing required fields in OccCartProductDto: $this")
            return null
        }

        return CartProduct(
            code,
            name,
            cartQuantity,
            price = price?.toDomain(),
            manufacturer,
            packageSizeInformation,
            url,
            images = images?.mapNotNull { it?.toImage() },
            variances = variances?.mapNotNull { it?.toModel() } ?: emptyList(),
        )
    }
}
