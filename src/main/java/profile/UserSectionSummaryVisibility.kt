/*
 * Renders one menu row labelled with the money summary and given an icon from
 * ProfileBonusComposables, followed by a divider; the animated scope is not used.
 */
package profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.compose.CoopButton
import app.compose.CoopMenuDivider as menuDivider

internal class UserSectionSummaryVisibility(
    private val onClick: () -> Unit,
    private val summary: ProfileUiState.ProfileContent?,
): @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // The summary may be null here; UserSectionSummaryText then passes null values on instead
        // of failing.
        CoopButton.menuButton(
            onClick = onClick,
            label = UserSectionSummaryText(summary),
            icon = { ProfileBonusComposables.myMoneyIcon() }
        )
        menuDivider()
    }
}
