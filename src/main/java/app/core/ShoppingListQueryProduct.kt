package app.core

/** A typed shopping-list line split into its parts; each part is null when the line lacks it. */
data class ShoppingListQueryProduct(
    val name: String?,
    val quantity: Double?,
    val unit: MeasureUnit?
)
