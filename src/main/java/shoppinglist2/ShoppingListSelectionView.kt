/*
 * Callbacks the selection view exposes to refresh, toggle the product picker and show product
 * details, an empty state or recipes.
 */
package shoppinglist2

import app.shoppinglist.ui.ListItem
import mvp.BaseView2

interface ShoppingListSelectionView : BaseView2 {
    fun refreshList()
    fun hideProductPicker()
    fun showProductDetail(product: app.shoppinglist.ShoppingListProduct)
    fun showNoProducts()
    fun showProductPicker()
    fun showRecipes(it: List<ListItem>)
}
