/*
 * Presenter calls the filter screen uses to read, toggle and clear active facets.
 */
package app.factories.recipes

import mvp.BaseView
import se.ixvalor.data.recipes.RecipeSearchFacet

interface RecipeFilterPresenterApi : BaseView<RecipeFilterView> {

    val activeFilters: List<RecipeSearchFacet>

    fun setFilterSelected(filter: RecipeSearchFacet, selected: Boolean)

    fun clearFilters()
}
