/*
 * Outlines a rectangle whose bottom corners sit curveHeight above the bottom edge, joined by a
 * quadratic curve. curveHeight is converted to pixels with the given density on each call, so the
 * outline follows both size and density.
 */
package brivoro

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
/**
 * Rectangle whose bottom edge is a curve that dips by [curveHeight]
 * and reaches the full height in the middle.
 */
class CurveShape(private val curveHeight: Dp) : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {

        val path = Path()
        val curveHeightPx = with(density) { curveHeight.toPx() }
        val width = size.width
        val height = size.height

        val curveHalfWidth = width * 0.5f

        val curveTop = (height - curveHeightPx)

        return Outline.Generic(
            path.apply {
                moveTo(0f, 0f)
                lineTo(width, 0f)
                lineTo(width, curveTop)
                // The control point sits curveHeight below the bottom edge because the curve's
                // midpoint weights it by half. For example, height 100px and curve 20px give
                // curveTop 80 and control 120, so the midpoint is 0.25*80 + 0.5*120 + 0.25*80 =
                // 100.
                quadraticTo(
                    curveHalfWidth,
                    (curveHeightPx * 2 + curveTop),
                    0f,
                    curveTop
                )
                close()
            }
        )
    }
}
