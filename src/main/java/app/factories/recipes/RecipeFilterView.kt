/*
 * Screen side of the recipe filter: shows the hit count and filter rows.
 */
package app.factories.recipes

import mvp.BaseView2
import se.ixvalor.coop.feature.recipefilter.RecipeFilterItem

interface RecipeFilterView : BaseView2 {

    fun showHitCount(count: Int)

    fun showFilterGroups(items: List<RecipeFilterItem>)
}
