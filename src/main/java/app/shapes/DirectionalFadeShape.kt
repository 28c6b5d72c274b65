package app.shapes

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * A shape that consists of a single rectangle slice of the full size.
 * The rectangle can be specified as the fraction of the horizontal position for the starting
 * and ending edges.
 */
class DirectionalFadeShape(
    private val start: Float,
    private val end: Float,
): Shape {
    /**
     * start and end are fractions of the width, so 0.25 and 0.75 on a 400 px box give left 100 and
     * right 300 in Ltr; nothing clamps values outside 0 to 1.
     */
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // Find our final start-end.
        val follow = when(layoutDirection) {
            LayoutDirection.Ltr -> start to end
            // In Rtl the fractions mirror from the right edge, so left is 1 - end and
            // right is 1 - start.
            LayoutDirection.Rtl -> (1f - end) to (1f - start)
        }
        val (finalStart, finalEnd) = follow

        val width = size.width
        val height = size.height

        val viewPortRect = Rect(
            left = finalStart * width,
            top = 0f,
            right = finalEnd * width,
            bottom = height,
        )
        return Outline.Rectangle(viewPortRect)
    }
}
