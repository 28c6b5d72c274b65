/*
 * Holds one consumer information symbol and converts it to ProductAttribute.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

import app.commerce.model.ProductAttribute

@JsonClass(generateAdapter = true)
data class ConsumerInformationSymbolCodesDto(
  val code: String?,
  val description: String?,
  val imageUrl: String?,
  val priority: Int?,
) {
  /**
   * Copies code, description and imageUrl, sets both flags to true and drops priority.
   */
  fun toSymbolCode(): ProductAttribute {
    return ProductAttribute(
      code,
      description,
      imageUrl,
      true,
      true,
    )
  }
}
