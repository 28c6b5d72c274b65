/*
 * Declares the actions a shopping list view offers, parameterized with ShoppingListSelectionView.
 * These cover removing, checking and unchecking products, deleting the list, reacting to bottom
 * sheet state changes, toggling loading and refreshing.
 */
package shoppinglist2

import app.shoppinglist.ingredientsearch.SheetState
import mvp.BaseView

interface ShoppingListView : BaseView<ShoppingListSelectionView> {

    fun onRemoveAllProducts()

    fun onRemoveAllChecked()

    fun getShoppingListId(): Int

    fun onDeleteShoppingList()
    fun removeProductFromRecipe(productId: Int, name: String)

    fun onOfferProductChecked(offerProduct: app.shoppinglist.ShoppingListOfferProduct, checked: Boolean)
    fun onProductChecked(product: app.shoppinglist.ShoppingListProduct, checked: Boolean)

    fun onUncheckAllProducts()

    fun onBottomSheetStateChanged(newState: SheetState)

    fun setLoading(loading: Boolean)

    fun refreshShoppingList()

    fun onRemoveProduct(product: app.shoppinglist.ShoppingListProduct)
}
