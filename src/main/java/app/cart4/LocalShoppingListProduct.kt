/*
 * A shopping list item whose quantity and unit may be absent.
 */
package app.cart4

import app.core.MeasureUnit

data class LocalShoppingListProduct(
    val name: String,
    val quantity: Double?,
    val unit: MeasureUnit?
)
