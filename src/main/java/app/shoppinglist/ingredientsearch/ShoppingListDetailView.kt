/*
 * Contract for the shopping list detail screen, typed by the ProductView2 it drives. It takes
 * query changes, suggestion picks, add, recipe-edit and back clicks, custom words and sheet
 * changes, and reports the edit mode, list id and speech availability.
 */
package app.shoppinglist.ingredientsearch

import app.core.MeasureUnit
import mvp.BaseView
import se.ixvalor.coop.feature.shoppinglist.shoppinglistdetail.ShoppingListSearchSuggestionItem

interface ShoppingListDetailView : BaseView<ProductView2> {

    fun onSearchSuggestionSelected(suggestionItem: ShoppingListSearchSuggestionItem.SuggestionItem)

    fun onQueryChanged(query: String)

    fun getEditMode(): EditMode

    fun onAddProductClicked()

    fun setBottomSheetState(updatedState: SheetState)

    fun addProductQuery(query: String)

    fun isSpeechAvailable(): Boolean

    fun getShoppingListId(): Int

    fun onCustomWordAdded(name: String, quantity: Double?, unit: MeasureUnit?)

    fun onRecipeEditClicked()

    fun onBackPressed()
}
