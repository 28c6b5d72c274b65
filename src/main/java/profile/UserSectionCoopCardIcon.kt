/*
 * Supplies the card entry's icon as a composable lambda, handing the modifier to showProfileIcon.
 */
package profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.ixvalor.coop.R

internal class UserSectionCoopCardIcon(private val modifier: Modifier): @Composable () -> Unit {
    @Composable
    override fun invoke() =
        showProfileIcon(R.drawable.ic_card, modifier)
}
