/*
 * Hides content behind a shimmering placeholder shape while visible is true, translucent white
 * with 4 dp rounded corners by default.
 */
package compose.extensions

import androidx.compose.animation.core.tween
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer

fun Modifier.shimmerPlaceholder(
    visible: Boolean,
    color: Color = Color.White.copy(alpha = 0.3f),
    shape: Shape = RoundedCornerShape(4.dp)
): Modifier = composed {
    // shimmer() is composable, hence building the modifier inside composed.
    val state : PlaceholderHighlight = PlaceholderHighlight.shimmer()
    // When hidden, the placeholder fades out over 0 to 500 ms and the content fades in over 250 to
    // 750 ms.
    this then this
        .placeholder(
            visible, color = color, shape = shape, highlight = state,
            placeholderFadeTransitionSpec = { tween(durationMillis = 500) },
            // Delayed so that the placeholder can fade out before the content fades in.
            contentFadeTransitionSpec = { tween(durationMillis = 500, delayMillis = 250) }
        )
}
