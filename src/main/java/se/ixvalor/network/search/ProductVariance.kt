/*
 * Maps a search variant to ProductVariant: a null code or name becomes an empty string, a null
 * price becomes 0.0, weight is always empty, and quantity and unit are dropped.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass
import app.commerce.model.ProductVariant

@JsonClass(generateAdapter = true)
data class ProductVariance(val code: String?, val name: String?, val quantity: Double?, val unit: String?, val price: Double?,
                           val promotionPrice: Double?) {
  fun toVarianceModel(): ProductVariant = ProductVariant(
      id = code ?: "",
      name = name ?: "",
      weight = "",
      price = price ?: 0.0,
      promotionPrice = promotionPrice
  )
}
