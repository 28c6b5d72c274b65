/*
 * Supplies the support entry's icon as a composable lambda, handing the given modifier to
 * showProfileIcon.
 */
package profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.ixvalor.coop.R

internal class HelpSectionSupportIcon(private val modifier: Modifier): @Composable () -> Unit {
    @Composable
    override fun invoke() =
        showProfileIcon(R.drawable.profile_menu_contact_us, modifier)
}
