/*
 * Shows a full-width secondary button only while visible is true; a click sets the shared
 * logoutVisible state to true for its owner to react to.
 */
package profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.compose.CoopButton

internal class ProfileScreenVisibilityContent(private val logoutVisible: MutableState<Boolean>): @Composable (Boolean) -> Unit {
    @Composable
    override fun invoke(visible: Boolean) {
        // When visible is false nothing is emitted, so the button leaves the layout entirely
        // instead of only being hidden.
        if (visible) {
            CoopButton.Secondary(
                onClick = { logoutVisible.value = true },
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The button's content scope is handed on so the shared helper can lay out the
                // inner content.
                ProfileBonusComposables.secondaryButtonContent(this)
            }
        }
    }
}
