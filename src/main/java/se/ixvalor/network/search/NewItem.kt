package se.ixvalor.network.search

import com.squareup.moshi.JsonClass
import app.commerce.model.ProductAttribute

@JsonClass(generateAdapter = true)
data class NewItem(
    val code: String?,
    val description: String?,
    val imageUrl: String?,
    val priority: Int?,
) {
    /**
     * Priority is not carried over, and both visibleInProductList and visibleInSearchFilters are
     * set to true for every item regardless of input.
     */
    fun toModel() = ProductAttribute(
        identifier = code,
        name = description,
        imageUrl = imageUrl,
        visibleInProductList = true,
        visibleInSearchFilters = true
    )
}
