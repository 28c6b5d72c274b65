/*
 * Renders a text label with the Android framework's built-in OK string, so the wording follows the
 * device language.
 */
package braberio.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal object ConfirmButtonLabel {
    @Composable
    fun draw(scope: RowScope) {
        Text(stringResource(android.R.string.ok))
    }
}
