/*
 * Renders a text label with the app's try_again string. RetryButtonLabel is called through
 * retryLabel to fill a button's content row.
 */
package braberio.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.ixvalor.coop.R

internal object RetryButtonLabel {
    @Composable
    fun draw(scope: RowScope) {
        Text(stringResource(R.string.try_again))
    }
}
