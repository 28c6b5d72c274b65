/*
 * Shows the profile settings label by passing its string resource and the given modifier to the
 * shared profile text helper.
 */
package profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.ixvalor.coop.R

internal class SettingsLabelContent(private val modifier: Modifier) {

    @Composable
    operator fun invoke() {
        renderSettingsLabel()
    }

    @Composable
    fun renderSettingsLabel() {
        showProfileText(textResId = R.string.home_profile_settings, modifier = modifier)
    }
}
