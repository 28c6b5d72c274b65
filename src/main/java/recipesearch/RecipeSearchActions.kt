/*
 * Contract for recipe search actions bound to a RecipeSearchView. It takes user events such as
 * query edits, facet and favorite toggles, refresh, paging and back. It also holds the query, sort
 * order and selected facets.
 */
package recipesearch

import mvp.BaseView
import recipe.nav.SortOrder
import se.ixvalor.data.recipes.Recipe
import se.ixvalor.data.recipes.RecipeSearchFacet

interface RecipeSearchActions : BaseView<RecipeSearchView> {

    fun setSortOrder(sortOrder: SortOrder)

    fun getSearchQuery(): String

    fun onRefresh()

    fun onQueryChanged(query: String)

    fun onFavoriteToggled(recipe: Recipe, isFavorite: Boolean)

    fun onLoadMore()

    fun onBackPressed()

    fun onFacetToggled(facet: RecipeSearchFacet, selected: Boolean)

    fun getSelectedFacets(): List<RecipeSearchFacet>

    fun setSelectedFacets(facets: List<RecipeSearchFacet>)
}
