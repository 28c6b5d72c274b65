/*
 * Holds a required attribute pair and optional result options sent as JSON.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductSearchCategoryRequestDto(
  val attribute: AttributeNameValuePairDto,
  val resultsOptions: EntityCollectionParameters?,
)
