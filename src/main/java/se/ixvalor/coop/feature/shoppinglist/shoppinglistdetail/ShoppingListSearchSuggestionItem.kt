/*
 * Models the two kinds of search suggestion entries: a matched product, and a free-text word with
 * an optional quantity and unit. Each kind reports a view type, 1 or 2, which the adapter uses to
 * pick its holder.
 */
package se.ixvalor.coop.feature.shoppinglist.shoppinglistdetail

import app.core.MeasureUnit
import app.shoppinglist.ingredientsearch.IngredientSearchProduct
import ui.adapter.DiffItem

sealed class ShoppingListSearchSuggestionItem : DiffItem<ShoppingListSearchSuggestionItem> {

    companion object {}

    abstract fun getViewType(): Int

    data class SuggestionItem(val ingredientSearchProduct: IngredientSearchProduct): ShoppingListSearchSuggestionItem() {
        override fun getViewType(): Int = 1
    }

    data class CustomWordItem(
        val name: String,
        val quantity: Double?,
        val unit: MeasureUnit?,
    ): ShoppingListSearchSuggestionItem() {
        override fun getViewType(): Int = 2
    }

    /**
     * Both subclasses are data classes, so any changed field makes an item count as a different
     * item, not as an updated one.
     */
    override fun isSameItem(other: ShoppingListSearchSuggestionItem): Boolean = other == this
    override fun hasSameContents(other: ShoppingListSearchSuggestionItem): Boolean = other == this
}
