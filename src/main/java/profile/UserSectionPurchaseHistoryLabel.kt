/*
 * Supplies the purchase history label as a composable lambda, handing the given modifier to
 * showProfileText.
 */
package profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.ixvalor.coop.R

internal class UserSectionPurchaseHistoryLabel(private val modifier: Modifier): @Composable () -> Unit {
    @Composable
    override fun invoke() =
        showProfileText(R.string.home_profile_my_purchase_history, modifier)
}
