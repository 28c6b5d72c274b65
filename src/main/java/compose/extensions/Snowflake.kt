package compose.extensions

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset

/**
 * A given snowflake, which has a position, scale, size, and velocity.
 *
 * A larger Snowflake is drawn bigger and more opaque than a smaller one.
 */
internal data class Snowflake(
    /** The offset from the top-left of the screen to the Snowflake. */
    var position: Offset,
    /** Scale of the snowflake; 0.0 = small, 1.0 = large. */
    var scale: Float,
    /** Size of the snowflake. */
    var size: Dp,
    /** The velocity of a snowflake as DP per second. */
    val velocity: DpOffset
) {
    fun draw(drawScope: DrawScope) {
        val color: Color = Color(color = 0xFFFFFAFA)
        // Radius in px is size times scale, so a 3.dp flake at scale 0.5 draws with a 1.5.dp
        // radius.
        val scaledPx: Float = with(drawScope) { this@Snowflake.size.toPx() } * scale
        with(drawScope) {
            // Draw a circle whose opacity follows the scale of the flake.
            drawCircle(
                color = color,
                radius = scaledPx,
                center = position,
                alpha = scale
            )
        }
    }

    /**
     * Velocity is converted per call, so the same flake moves the same dp distance on any screen
     * density.
     */
    fun advance(seconds: Float, density: Density) {
        // Convert the velocity from dp/s to px/s
        val offset = with(density) { Offset(velocity.x.toPx(), velocity.y.toPx()) }
        // At 50.dp/s vertical velocity and a 0.02 s frame, the flake falls 1.dp converted to px.
        position += (offset * seconds)
    }
}
