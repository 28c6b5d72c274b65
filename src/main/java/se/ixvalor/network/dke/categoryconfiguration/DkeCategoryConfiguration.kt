/*
 * Converts a decoded category configuration to CategoryConfiguration. Null lists become empty,
 * null entries are dropped, each category goes through its own toDto, and the count and heading
 * pass through still nullable.
 */
package se.ixvalor.network.dke.categoryconfiguration

import app.offer.CategoryConfiguration
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DkeCategoryConfiguration(
  val minimalOffersCount: Int?,
  val storeIds: List<String?>?,
  val categories: List<DkeConfigurationCategory?>?,
  val mixedCategoryHeading: String?
) {

  fun toDto() = CategoryConfiguration(
      minimalOffersCount = minimalOffersCount,
      storeIds = storeIds?.filterNotNull() ?: emptyList(),
      categories = categories?.mapNotNull {
        it?.toDto()
      } ?: emptyList(),
      mixedCategoryHeading = mixedCategoryHeading
  )
}
