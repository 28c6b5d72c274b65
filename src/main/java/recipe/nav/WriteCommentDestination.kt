/*
 * Opens the recipeWriteCommentActivity destination with a WriteRecipeCommentArgs bundle that holds
 * the recipe, the optional facets, and optional prefilled comment text and name.
 */
package recipe.nav

import android.net.Uri
import android.os.Bundle
import app.core.NavTarget
import writecomment.WriteRecipeCommentArgs
import se.ixvalor.coop.R
import se.ixvalor.data.recipes.Recipe
import se.ixvalor.data.recipes.RecipeSearchFacet

internal class WriteCommentDestination(
    private val recipe: Recipe,
    private val facets: Array<out RecipeSearchFacet>?,
    private val initialComment: String?,
    private val initialName: String?,
) : NavTarget {
    override val id: Int get() = R.id.recipeWriteCommentActivity

    override fun arguments(): Bundle {
        // initialComment and initialName map to the args' comment and name fields, and the bundle
        // is rebuilt on every call.
        return WriteRecipeCommentArgs(
            recipe = recipe,
            facets = facets,
            comment = initialComment,
            name = initialName,
        ).toBundle()
    }

    override fun uri(): Uri = super.uri()
}
