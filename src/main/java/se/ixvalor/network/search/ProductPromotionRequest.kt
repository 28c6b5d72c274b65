/*
 * Groups optional customData, required resultsOptions and nullable session and user; only
 * customData defaults.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductPromotionRequest(
    val customData: ProductPromotionCustomData? = null,
    val resultsOptions: EntityCollectionParameters,
    val session: Session?,
    val user: User?,
)
