package app.shoppinglist.ingredientsearch

import app.core.MeasureUnit
import mvp.BaseView
import se.ixvalor.coop.feature.shoppinglist.shoppinglistdetail.ShoppingListSearchSuggestionItem

/**
 * Detail screen hosting the ingredient search sheet.
 */
interface ShoppingListDetailView : BaseView<ProductView2> {

    fun showItemDetails(item: ShoppingListSearchSuggestionItem.SuggestionItem)

    fun showMessage(message: String)

    fun getEditMode(): EditMode

    fun hideKeyboard()

    fun setSheetState(sheetState: SheetState)

    fun showTitle(title: String)

    fun isSpeechAvailable(): Boolean

    /**
     * Identifies the list that search results and added products belong to.
     */
    fun getShoppingListId(): Int

    /**
     * Quantity and unit are optional, matching the model's addProduct.
     */
    fun addProduct(name: String, quantity: Double?, unit: MeasureUnit?)

    fun hideSearch()

    fun onBackPressed()
}
