/*
 * Places content by a bias per axis. The offset is half of space minus size, scaled by one plus
 * the bias, then rounded. The horizontal bias is negated for any direction other than Ltr, so
 * start and end follow the reading direction.
 */
package app.ui.layout

import kotlin.math.roundToInt
import w3.q_2
import w3.t_2
import androidx.compose.ui.unit.LayoutDirection
data class BiasAlignment(
    val horizontalBias: Float,
    val verticalBias: Float
) : Alignment {

    override fun align(
        size: Long,
        space: Long,
        layoutDirection: LayoutDirection
    ): Long {
        val centerX = (t_2.g(space) - t_2.g(size)) / 2f
        val centerY = (t_2.f(space) - t_2.f(size)) / 2f
        // Mirrors for Rtl: a bias of -1 with a difference of 100 gives an offset of 100 instead of
        // 0.
        val resolvedHorizontalBias =
            if (layoutDirection == LayoutDirection.Ltr) horizontalBias else -1 * horizontalBias
        val resultX = centerX * (1 + resolvedHorizontalBias)
        val resultY = centerY * (1 + verticalBias)
        return q_2.a(resultX.roundToInt(), resultY.roundToInt())
    }

    internal data class Horizontal(val bias: Float) : Alignment.Horizontal {

        override fun align(size: Int, space: Int, layoutDirection: LayoutDirection): Int {
            // Odd differences are rounded: space 11, size 0 and bias 0 give 5.5, which rounds to
            // 6.
            val centerX = (space - size) / 2f
            val resolvedBias = if (layoutDirection == LayoutDirection.Ltr) bias else -1 * bias
            return (centerX * (1 + resolvedBias)).roundToInt()
        }
    }

    internal data class Vertical(val bias: Float) : Alignment.Vertical {

        override fun align(size: Int, space: Int): Int {
            val centerY = (space - size) / 2f
            return (centerY * (1 + bias)).roundToInt()
        }
    }
}
