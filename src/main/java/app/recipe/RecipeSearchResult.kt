package app.recipe

import se.ixvalor.data.recipes.RecipeSearchFacet

/**
 * A page of recipe search hits with the total count and the facets to filter by.
 */
data class RecipeSearchResult(
    val totalCount: Int,
    val items: List<RecipeSearchHit>,
    val facets: List<RecipeSearchFacet>,
)
