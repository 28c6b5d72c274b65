/*
 * Navigates to the mireRixFragment id, packing the recipe and the optional facets into a
 * MireRixFragmentArgs bundle on every arguments call. A null facets array is passed through, and
 * uri keeps NavTarget's default.
 */
package recipe.nav

import android.net.Uri
import android.os.Bundle
import app.core.NavTarget
import app.mirerix.MireRixFragmentArgs
import se.ixvalor.coop.R
import se.ixvalor.data.recipes.Recipe
import se.ixvalor.data.recipes.RecipeSearchFacet

class MireRixDestination(
    private val recipe: Recipe,
    private val facets: Array<RecipeSearchFacet>?,
) : NavTarget {
    override val id: Int get() = R.id.mireRixFragment

    override fun arguments(): Bundle {
        return MireRixFragmentArgs(
            recipe = recipe,
            facets = facets,
        ).toBundle()
    }

    override fun uri(): Uri = super.uri()
}
