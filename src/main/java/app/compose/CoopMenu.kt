/*
 * Builds a raised, card-like container for menu rows and a thin divider to go between them.
 * CoopMenuGroup puts the caller's content in a top-start Column inside a Box that is shadowed,
 * filled and clipped to one shape. CoopMenuDivider draws a hairline rule inset 16 dp on each side.
 */
package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun CoopMenuDivider() {
    // Dp.Hairline makes the divider draw one physical pixel thick at any screen density.
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 16.dp),
        thickness = Dp.Hairline,
    )
}

@Composable
fun CoopMenuGroup(
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.shapes.medium,
    color: Color = MaterialTheme.colorScheme.surface,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Modifier order matters here. The shadow comes first, with clip = false, so it draws outside
    // the shape. The background then fills the shape. The clip comes last, so the children are
    // kept inside the corners.
    Box(
        modifier = modifier
            .shadow(4.dp, shape, clip = false)
            .background(color, shape)
            .clip(shape),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = content,
        )
    }
}
