/*
 * Supplies the card entry's label as a composable lambda, handing the modifier to showProfileText.
 */
package profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.ixvalor.coop.R

internal class UserSectionCoopCardLabel(private val modifier: Modifier): @Composable () -> Unit {
    @Composable
    override fun invoke() =
        showProfileText(R.string.home_profile_my_coop_card, modifier)
}
