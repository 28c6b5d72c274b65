/*
 * Points navigation at the shoppingListOverviewActivity id, inheriting NavTarget's default
 * arguments and uri.
 */
package recipe.nav

import app.core.NavTarget
import se.ixvalor.coop.R

object ShoppingListDestination : NavTarget {
    override val id: Int get() = R.id.shoppingListOverviewActivity
    override fun arguments() = super.arguments()
    override fun uri() = super.uri()
}
