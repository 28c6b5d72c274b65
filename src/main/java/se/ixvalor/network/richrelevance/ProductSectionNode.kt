/*
 * Decoded section node that maps itself, and recursively its children, to ProductSection,
 * discarding any node without a code or name.
 */
package se.ixvalor.network.richrelevance

import com.squareup.moshi.JsonClass
import domain.ProductSection
import logging.Logger

@JsonClass(generateAdapter = true)
internal data class ProductSectionNode(
    val code: String?,
    val name: String?,
    val url: String?,
    val children: List<ProductSectionNode?>?
) {

    fun toDomain(): ProductSection? {
        // url may stay null; a rejected node also discards its entire subtree, since its children
        // are never visited.
        return if (code == null || name == null) {
            Logger.log("Required ProductSectionNode properties were null: $this")
            null
        } else {
            ProductSection(
                code = code,
                name = name,
                url = url,
                children = children?.mapNotNull { node -> node?.toDomain() } ?: emptyList()
            )
        }
    }

}
