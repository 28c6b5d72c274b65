package profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.compose.CoopButton
import app.compose.menuDivider

/**
 * Summary entry followed by a divider; summary may be null, and the text handles that.
 */
internal class UserSectionSummaryVisibility(
    private val onClick: () -> Unit,
    private val summary: ProfileContent?,
): @Composable AnimatedVisibilityScope.() -> Unit {

    @Composable
    override fun AnimatedVisibilityScope.invoke() {
        CoopButton.menuButton(
            onClick = onClick,
            text = UserSectionSummaryText(summary),
            icon = { summaryIcon() }
        )
        menuDivider()
    }
}
