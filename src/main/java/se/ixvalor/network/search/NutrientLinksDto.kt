/*
 * Data holder for a JSON object with a nullable amount list, description and unit.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NutrientLinksDto(val amount: List<String>?, val description: String?, val unit: String?)
