/*
 * Draws a single row in which the icon and text are vertically centred and 16 dp apart. The
 * caller's modifier applies to the row, not to its children.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/** An icon followed by its text, both in [color]. */
@Composable
fun IconTextRow(
    text: String,
    icon: Painter,
    color: Color,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null contentDescription, accessibility services skip the icon and read only the
        // text.
        Icon(painter = icon, contentDescription = null, tint = color)
        Text(text = text, color = color)
    }
}
