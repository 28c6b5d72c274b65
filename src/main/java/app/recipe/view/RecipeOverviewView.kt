/*
 * View contract: show overview items, or an empty state.
 */
package app.recipe.view

import mvp.BaseView2
import se.ixvalor.coop.feature.recipesnavigation.recipesoverview.RecipesOverviewItem

interface RecipeOverviewView : BaseView2 {
    fun showRecipes(recipes: List<RecipesOverviewItem>)
    fun showNoRecipes()
}
