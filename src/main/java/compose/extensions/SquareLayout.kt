package compose.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import kotlin.math.roundToInt

/** Add a square layout whose width is the maximum of
 * the measured dimensions of the composable, with the height scaled by [scale].
 */
fun Modifier.squareLayout(scale: Float = 1.0f): Modifier = this then Modifier.layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    // Use the maximum size
    val max = maxOf(placeable.width, placeable.height)

    // A 100x40 child gives a 100x100 box with scale 1, or 100x50 with scale 0.5; centring still
    // uses max, so the child may overflow a scaled height.
    layout(max, (max * scale).roundToInt()) {
        val centerX = (max - placeable.width) / 2
        val centerY = (max - placeable.height) / 2
        placeable.place(centerX, centerY)
    }
}
