/*
 * Builds a RecipeNavArgs bundle for the recipe_detail_nav_graph destination from the recipe plus
 * an optional query and facets, both defaulting to null. uri keeps NavTarget's default.
 */
package recipe.nav

import android.net.Uri
import android.os.Bundle
import app.core.NavTarget
import se.ixvalor.coop.R
import se.ixvalor.data.recipes.Recipe
import se.ixvalor.data.recipes.RecipeSearchFacet
import app.recipe.RecipeNavArgs

class RecipeDetailDestination(
    private val recipe: Recipe,
    private val query: String? = null,
    private val facets: Array<out RecipeSearchFacet>? = null,
) : NavTarget {
    override val id: Int get() = R.id.recipe_detail_nav_graph

    override fun arguments(): Bundle {
        return RecipeNavArgs(recipe = recipe, query = query, facets = facets).toBundle()
    }

    override fun uri(): Uri = super.uri()
}
