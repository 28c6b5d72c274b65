/*
 * Navigation arguments for writing a recipe comment, packed into a Bundle and read back from one.
 * toBundle and fromBundle must use the same four keys for a round trip to work.
 */
package writecomment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import se.ixvalor.data.recipes.Recipe
import se.ixvalor.data.recipes.RecipeSearchFacet

/**
 * The write-comment screen's arguments: the recipe, the search facets it was reached with and an
 * optional comment and name to start from.
 */
class WriteRecipeCommentArgs(
    val recipe: Recipe,
    val facets: Array<out RecipeSearchFacet>?,
    val comment: String?,
    val name: String?,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable(RECIPE_KEY, recipe)
        putParcelableArray(FACETS_KEY, facets)
        putString(COMMENT_KEY, comment)
        putString(NAME_KEY, name)
    }

    companion object {
        private const val RECIPE_KEY = "WriteRecipeComment.Recipe.key"
        private const val FACETS_KEY = "WriteRecipeComment.RecipeFacets.key"
        private const val COMMENT_KEY = "WriteRecipeComment.Comment.key"
        private const val NAME_KEY = "WriteRecipeComment.Name.key"

        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): WriteRecipeCommentArgs {
            // The class loader lets the Bundle unparcel Recipe and the facet objects, which are
            // app classes that the framework's default loader may not find.
            bundle.classLoader = WriteRecipeCommentArgs::class.java.classLoader
            // A missing recipe throws IllegalArgumentException, while facets, comment and name
            // simply stay null when they are absent.
            val recipe = requireNotNull(bundle.getParcelable<Recipe>(RECIPE_KEY)) {
                "Required argument \"$RECIPE_KEY\" is missing"
            }
            // getParcelableArray returns a Parcelable array, so each element is cast into a new
            // typed array; an element of any other type throws ClassCastException.
            val facets = bundle.getParcelableArray(FACETS_KEY)?.let { array ->
                Array(array.size) { array[it] as RecipeSearchFacet }
            }
            return WriteRecipeCommentArgs(recipe, facets, bundle.getString(COMMENT_KEY), bundle.getString(NAME_KEY))
        }
    }
}
