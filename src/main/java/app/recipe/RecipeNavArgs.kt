/*
 * Round-trips the destination's arguments through a Bundle under the keys recipe, query and
 * facets. toBundle writes all three, nulls included, and fromBundle reads them back.
 */
package app.recipe

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import se.ixvalor.data.recipes.Recipe
import se.ixvalor.data.recipes.RecipeSearchFacet

/**
 * Arguments of the recipe detail destination: the recipe and, when opened from a search, its query
 * and facets.
 */
data class RecipeNavArgs(
    val recipe: Recipe,
    val query: String? = null,
    val facets: Array<out RecipeSearchFacet>? = null,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("recipe", recipe)
        putString("query", query)
        putParcelableArray("facets", facets)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecipeNavArgs {
            // Set before any read so the bundle can unparcel this module's Recipe and facet
            // classes.
            bundle.classLoader = RecipeNavArgs::class.java.classLoader
            val recipe = requireNotNull(bundle.getParcelable<Recipe>("recipe")) { "Argument \"recipe\" is missing" }
            // The array comes back typed as Parcelable, so each element is cast. A missing or null
            // entry gives null facets.
            val facets = bundle.getParcelableArray("facets")?.map { it as RecipeSearchFacet }?.toTypedArray()
            return RecipeNavArgs(recipe, bundle.getString("query"), facets)
        }
    }
}
