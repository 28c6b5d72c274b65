/*
 * Shows a rating as a row of stars, with a filled layer over an outlined one. Both layers are Text
 * in one Box and take the colour provided to them. The filled layer is clipped by
 * DirectionalFadeShape.
 */
package app.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import app.shapes.DirectionalFadeShape

@Composable
fun CoopRatingBar(
    rating: Float,
    modifier: Modifier = Modifier,
    count: Int = 5,
    color: Color = LocalContentColor.current,
) {
    // A count of zero gives empty strings, and a negative count makes repeat throw.
    val outline = "☆".repeat(count)
    val filled = "★".repeat(count)
    // Text falls back to LocalContentColor, so providing it here colours both layers.
    CompositionLocalProvider(LocalContentColor provides color) {
        Box(modifier = modifier) {
            Text(text = outline)
            // Filled stars drawn over the outline, clipped to the rated fraction
            Text(
                text = filled,
                modifier = Modifier.clip(DirectionalFadeShape(
                    0f,
                    rating / count,
                )),
            )
        }
    }
}
