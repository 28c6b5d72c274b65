/*
 * Draws an icon followed by a text label in one vertically centred row, with a horizontal gap of
 * spacing between them. The icon is a square of iconSize on each side and is tinted. It reuses the
 * label as its content description, so accessibility services read out the text.
 */
package app.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors

@Composable
fun TextIcon(
    modifier: Modifier = Modifier,
    text: String,
    painter: Painter,
    iconSize: Dp = 24.dp,
    tint: Color = ThemeColors.defaultContentColor(),
    textStyle: TextStyle = LocalTextStyle.current,
    spacing: Dp = 8.dp,
    onClick: (() -> Unit)? = null,
) {
    // The row is always clickable, and a null onClick gives a lambda that does nothing; remember
    // keyed on onClick keeps the same wrapper until the callback changes.
    Row(
        modifier = modifier
            .clickable(onClick = remember(onClick) { { onClick?.invoke() } }),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painter,
            contentDescription = text,
            modifier =
            Modifier
                .width(iconSize)
                .height(iconSize),
            tint = tint,
        )
        Spacer(modifier = Modifier.width(spacing))
        Text(text = text, style = textStyle)
    }
}
