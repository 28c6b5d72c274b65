/*
 * Two optional flags that ProductPromotionCustomDataJsonAdapter reads and writes by name.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductPromotionCustomData(
    val personalizeCampaigns: Boolean?,
    val consent: Boolean?,
)
