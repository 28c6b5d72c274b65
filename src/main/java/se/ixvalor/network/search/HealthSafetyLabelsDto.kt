/*
 * Label data read by Moshi; toLabel copies code, description and imageUrl into a ProductAttribute
 * with two true flags and drops priority.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass
import app.commerce.model.ProductAttribute

@JsonClass(generateAdapter = true)
data class HealthSafetyLabelsDto(
    val code: String?,
    val description: String?,
    val imageUrl: String?,
    val priority: Int?,
) {
    fun toLabel(): ProductAttribute =
        ProductAttribute(
            code,
            description,
            imageUrl,
            true,
            true
        )
}
