package recipesearch

import mvp.BaseView2
import se.ixvalor.coop.feature.recipesnavigation.recipesearch.RecipeSearchItem

interface RecipeSearchView : BaseView2 {

    /**
     * hasMore says whether further pages can be requested.
     */
    fun showPagination(hasMore: Boolean, page: Int)

    fun showFacets(facets: List<RecipeSearchItem>)

    fun showError(message: String)

    fun showEmptyState()

    fun hideLoading()
}
