/*
 * Declares the view callback that receives built ingredient items to display.
 */
package app.provision

import app.cooking.ingredients.IngredientsItem
import mvp.BaseView2

interface IngredientSelectionView : BaseView2 {
    fun showIngredients(ingredients: List<IngredientsItem>)
}
