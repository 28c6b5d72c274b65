/*
 * Holds an optional search query and the facets active when filtering starts.
 */
package app.recipes.filter

import se.ixvalor.data.recipes.RecipeSearchFacet

class RecipeFilterState(
        val query: String?,
        val initialActiveFilters: List<RecipeSearchFacet>
)
