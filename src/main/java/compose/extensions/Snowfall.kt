package compose.extensions

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import kotlin.random.Random

/**
 * A given Snowfall, which is a collection of Snowflakes. The number of
 * flakes, configured in the constructor, stays constant: the flakes move
 * as time moves forward, and those leaving the bounds are replaced.
 */
internal class Snowfall(
    /** The number of flakes; constant for the length of the object. */
    private val particleCount: Int,
    /** The bounding area into which flakes fall. */
    private val bounds: Rect,
    /** The random generator for all the random characteristics of the flakes. */
    private val random: Random = Random(System.currentTimeMillis())
) {
    /**
     * Initial flakes spread across the full height so the screen starts filled instead of empty at
     * the top.
     */
    val flakes: MutableList<Snowflake> = MutableList<Snowflake>(particleCount) {
        newFlake()
    }

    private fun newFlake(yPosition: Float = randomBetween(0.0f, bounds.bottom)): Snowflake =
        Snowflake(
            position =
                Offset(
                    // Choose a position for the x anywhere from the left to the right edge.
                    x = randomBetween(0.0f, bounds.right),
                    // Place the snowflake at the given vertical position.
                    y = yPosition
                ),
            // Choose a small scale for a distant flake, large for a nearby one.
            scale = randomBetween(start = 0.2f, end = 1.0f),
            size = 3.dp,
            // Choose a velocity for the snowflake.
            velocity =
                DpOffset(
                    x = randomBetween(start = -10.0f, end = 10.0f).dp,
                    y = randomBetween(start = 36.0f, end = 88.0f).dp
                )
        )

    /**
     * Maps nextFloat in [0, 1) onto [start, end); for -10 to 10, a draw of 0.25 gives -5.
     */
    private fun randomBetween(start: Float, end: Float): Float =
        random.nextFloat() * (end - start) + start

    /** Draw each of the flakes by instructing them to draw themselves. */
    fun draw(drawScope: DrawScope) {
        flakes.forEach { it.draw(drawScope = drawScope) }
    }

    /**
     * Advances the position of each snowflake by the given time delta.
     *
     * It also will ensure that the count of flakes remains constant
     * by replacing any that left the bounds with a new Snowflake at the top.
     */
    fun update(timeDeltaSeconds: Float, density: Density) {
        with(density) {
            // Advance all flakes to reflect the new time
            flakes.forEach { it.advance(seconds = timeDeltaSeconds, density = this) }
            // Remove flakes no longer visible.
            flakes.filter { !bounds.contains(it.position) }.also {
                flakes.removeAll(it)
            }
            // Reinsert the number of new flakes needed to reach the particle count specified.
            while (flakes.size < particleCount) {
                // Horizontal drift can carry a flake out of the sides too, and it is replaced at
                // the top like one leaving the bottom.
                flakes.add(newFlake(yPosition = 0.0f))
            }
        }
    }
}
