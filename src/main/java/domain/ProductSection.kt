package domain

/**
 * A node of the shop's category tree: its code, display name, optional url and child nodes.
 */
data class ProductSection(
    val code: String,
    val name: String,
    val url: String?,
    val children: List<ProductSection>
)
