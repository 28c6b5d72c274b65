package shoppinglist2

import app.shoppinglist.ingredientsearch.SheetState
import mvp.BaseView

/**
 * Lists the screen actions this view can show; the presenter drives them.
 */
interface ShoppingListView : BaseView<ShoppingListSelectionView> {

    fun showLoading()

    fun hideLoading()

    val shoppingListId: Int

    fun showEmptyView()
    fun showListDetails(id: Int, listName: String)

    fun updateItemChecked(product: app.shoppinglist.ShoppingListOfferProduct, checked: Boolean)
    fun updateProductChecked(product: app.shoppinglist.ShoppingListProduct, checked: Boolean)

    fun closeScreen()

    /**
     * Opens the recipe in the given sheet state.
     */
    fun openRecipe(sheetState: SheetState)

    fun setRefreshEnabled(refreshEnabled: Boolean)

    fun dismissDialog()

    fun showProductEditor(selectedProduct: app.shoppinglist.ShoppingListProduct)
}
