/*
 * Bias alignment that ignores layoutDirection, so the horizontal bias is never mirrored for
 * right-to-left layouts. Each axis offset is half the space-minus-size difference, scaled by one
 * plus the bias: a difference of 100 gives 0, 50 and 100 for biases -1, 0 and 1.
 */
package app.ui.layout

import kotlin.math.roundToInt
import w3.q_2
import w3.t_2
import w3.u_2
import androidx.compose.ui.unit.LayoutDirection
data class BiasAbsoluteAlignment(
    val horizontalBias: Float,
    val verticalBias: Float
) : Alignment {
    override fun align(
        size: Long,
        space: Long,
        layoutDirection: LayoutDirection
    ): Long {
        val remaining = u_2.a(t_2.g(space) - t_2.g(size), t_2.f(space) - t_2.f(size))
        val centerX = t_2.g(remaining) / 2f
        val centerY = t_2.f(remaining) / 2f
        val resultX = centerX * (1 + horizontalBias)
        val resultY = centerY * (1 + verticalBias)
        return q_2.a(resultX.roundToInt(), resultY.roundToInt())
    }
}
