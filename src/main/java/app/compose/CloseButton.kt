/*
 * Draws a circular close icon button. The caller's click handler is wrapped in a remembered
 * lambda. The modifier chain adds padding, a 32dp size and a circle fill, and the icon's content
 * description comes from a localized string resource.
 */
package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.ixvalor.compose.R

@Composable
fun CloseButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colorScheme.surfaceContainer,
    contentColor: Color = MaterialTheme.colorScheme.onSurface
) {
    // Keyed on onClick, so the wrapper lambda is rebuilt only when a different handler instance is
    // passed.
    val onClickLambda =
        remember(
            onClick
        ) {
            {
                onClick()
            }
        }
    val shape = CircleShape
    // Padding comes before size and background, so the circle fill covers only the inner 32dp and
    // the 16dp margin stays unpainted.
    IconButton(
        onClickLambda,
        modifier
            .padding(16.dp)
            .size(32.dp)
            .background(backgroundColor, shape)
    ) {
        Icon(
            Icons.Filled.Close,
            stringResource(
                R.string.close
            ),
            Modifier,
            contentColor
        )
    }
}
