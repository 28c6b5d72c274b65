/*
 * Builds a column of two menu rows, purchase history then my orders, each followed by a divider,
 * as animated content that ignores its scope. The modifier reaches both labels and the orders
 * icon, while the purchase history icon comes from ProfileBonusComposables without it.
 */
package profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.CoopButton
import app.compose.CoopMenuDivider as menuDivider

internal class UserSectionAnimatedContent(

    private val onFirstClick: () -> Unit,
    private val onSecondClick: () -> Unit,
    private val modifier: Modifier,

): @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        Column {
            // onFirstClick drives this first row and onSecondClick the second, so callers must
            // pass them in that order.
            CoopButton.menuButton(
                onClick = onFirstClick,
                label = UserSectionPurchaseHistoryLabel(modifier),
                icon = { ProfileBonusComposables.purchaseHistoryIcon() },
            )
            menuDivider()
            CoopButton.menuButton(
                onClick = onSecondClick,
                label = UserSectionMyOrdersLabel(modifier),
                icon = UserSectionMyOrdersIcon(modifier),
            )
            menuDivider()
        }
    }
}
