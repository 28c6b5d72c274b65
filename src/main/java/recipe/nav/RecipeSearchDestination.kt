/*
 * Routes to the recipeSearchFragment id; arguments and uri simply return NavTarget's default
 * implementations.
 */
package recipe.nav

import android.net.Uri
import android.os.Bundle
import app.core.NavTarget
import se.ixvalor.coop.R

internal object RecipeSearchDestination : NavTarget {
    override val id: Int get() = R.id.recipeSearchFragment
    override fun arguments(): Bundle {
        return super.arguments()
    }

    override fun uri(): Uri {
        return super.uri()
    }
}
