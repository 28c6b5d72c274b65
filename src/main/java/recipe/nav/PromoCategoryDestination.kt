/*
 * Points navigation at the promoRecipeCategoryDetailFragment id and keeps NavTarget's default
 * arguments and uri.
 */
package recipe.nav

import android.net.Uri
import android.os.Bundle
import app.core.NavTarget
import se.ixvalor.coop.R

internal object PromoCategoryDestination : NavTarget {
    override val id: Int get() = R.id.promoRecipeCategoryDetailFragment
    override fun arguments(): Bundle = super.arguments()
    override fun uri(): Uri = super.uri()
}
