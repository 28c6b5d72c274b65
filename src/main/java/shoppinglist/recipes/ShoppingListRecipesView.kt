/*
 * View contract: renders the presenter's recipe item list and shows an error state.
 */
package shoppinglist.recipes

import mvp.BaseView2
import se.ixvalor.coop.feature.shoppinglist.shoppinglistdetail.shoppinglistdetailrecipes.ShoppingListDetailRecipesItem

interface ShoppingListRecipesView :
    BaseView2 {
    fun showRecipes(recipes: List<ShoppingListDetailRecipesItem>)
    fun showError()
}
