/*
 * Converts the decoded node list into one root ProductSection that carries only children.
 */
package se.ixvalor.network.richrelevance

import com.squareup.moshi.JsonClass
import domain.ProductSection

@JsonClass(generateAdapter = true)
internal data class ProductParentNode(
    val nodes: List<ProductSectionNode?>?
) {

    fun toDomain(): ProductSection {
        // Null or rejected nodes are dropped, and a missing list yields no children.
        return ProductSection(
            code = "",
            name = "",
            url = "",
            children = nodes?.mapNotNull { node -> node?.toDomain() } ?: emptyList()
        )
    }
}
