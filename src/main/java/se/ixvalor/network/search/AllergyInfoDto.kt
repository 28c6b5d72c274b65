/*
 * Holds a code, description, image URL and priority read from JSON, and maps them to a
 * ProductAttribute.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass
import app.commerce.model.ProductAttribute

@JsonClass(generateAdapter = true)
data class AllergyInfoDto(
    val code: String?,
    val description: String?,
    val imageUrl: String?,
    val priority: Int?
) {
    /**
     * The priority is dropped in the mapping, and both visibility flags are fixed to true.
     */
    fun toModel(): ProductAttribute = ProductAttribute(
        identifier = code,
        name = description,
        imageUrl = imageUrl,
        visibleInProductList = true,
        visibleInSearchFilters = true,
    )
}
