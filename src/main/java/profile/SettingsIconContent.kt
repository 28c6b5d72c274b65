/*
 * Draws the profile settings icon by passing its drawable resource and the given modifier to the
 * shared profile icon helper.
 */
package profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.ixvalor.coop.R

internal class SettingsIconContent(private val modifier: Modifier) {

    @Composable
    operator fun invoke() {
        renderSettingsIcon()
    }

    @Composable
    fun renderSettingsIcon() {
        showProfileIcon(drawableResId = R.drawable.profile_menu_settings, modifier = modifier)
    }
}
