package recipesearch

import mvp.BaseView2
import se.ixvalor.coop.feature.recipesnavigation.recipesearch.RecipeSearchItem

interface RecipeSearchView : BaseView2 {

    /**
     * The filter button shows when [forceShow] holds or a filter is active; [count] active filters
     * show as its badge.
     */
    fun updateFilterBadge(forceShow: Boolean, count: Int)

    fun showItems(items: List<RecipeSearchItem>)

    fun showQuery(query: String)

    fun showLoginDialog()

    fun navigateUp()
}
