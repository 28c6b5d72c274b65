/*
 * Decoded tag that converts to a ProductAttribute, renaming description to name; priority is not
 * carried over.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass
import app.commerce.model.ProductAttribute

@JsonClass(generateAdapter = true)
data class AccreditedTagsDto(
    val code: String?,
    val description: String?,
    val imageUrl: String?,
    val priority: Int?
) {

    fun toDomain(): ProductAttribute {
        // One true flag drives both visibility properties.
        val visibleInProductList = true

        return ProductAttribute(
            identifier = code,
            name = description,
            imageUrl = imageUrl,
            visibleInProductList = visibleInProductList,
            visibleInSearchFilters = visibleInProductList
        )
    }
}
