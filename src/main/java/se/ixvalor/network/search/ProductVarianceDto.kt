/*
 * Converts this variant to ProductVariant, defaulting a null code or name to an empty string and a
 * null price to 0.0; weight is always empty and quantity and unit are unused.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass
import app.commerce.model.ProductVariant

@JsonClass(generateAdapter = true)
data class ProductVarianceDto(val code: String?, val name: String?, val quantity: Double?, val unit: String?, val price: Double?,
                              val promotionPrice: Double?) {
  fun toVarianceModel(): ProductVariant = ProductVariant(
      id = code ?: "",
      name = name ?: "",
      weight = "",
      price = price ?: 0.0,
      promotionPrice = promotionPrice
  )
}
