/*
 * Renders the two menu entries of the profile section's animated group: a details button and a
 * membership card button, each followed by a divider. Each button's label and icon are built by
 * constructing a small content object with the shared modifier and invoking it at once. Clicks go
 * straight to the callbacks given at construction, with nothing in between.
 */
package profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.CoopButton as AppButton
import app.compose.CoopMenuDivider as MenuDivider

/** Items inside the animated group. */
internal class ProfileSectionAnimatedContent(
    private val modifier: Modifier,
    private val onMyDetailsClick: () -> Unit,
    private val onMembershipCardClick: () -> Unit
) {

    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope
    ) {
        // Calling the instance as a function forwards to renderContent with the same scope.
        renderContent(
            scope = scope
        )
    }

    @Composable
    fun renderContent(
        scope: AnimatedVisibilityScope
    ) {
        Column(modifier = Modifier, horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top) {
            // The label and icon lambdas create a new content object each time they run and call
            // it immediately; the stored modifier is applied to these children.
            AppButton.menuButton(
                label = { UserSectionMyDetailsLabel(modifier = modifier)() },
                onClick = onMyDetailsClick,
                icon = { UserSectionMyDetailsIcon(modifier = modifier)() }
            )
            MenuDivider()
            AppButton.menuButton(
                label = { UserSectionCoopCardLabel(modifier = modifier)() },
                onClick = onMembershipCardClick,
                icon = { UserSectionCoopCardIcon(modifier = modifier)() }
            )
            MenuDivider()
        }
    }
}
