package brivoro

import i2.l_2
import j2.e4_2
import j2.w0_2
import j2.w4_2
import kotlin.jvm.internal.DefaultConstructorMarker
import w3.e_2
import androidx.compose.ui.unit.LayoutDirection
/**
 * Rectangle whose bottom edge is a curve that dips by [curveHeight]
 * and reaches the full height in the middle.
 */
class CurveShape private constructor(private val curveHeight: Float) : w4_2 {

    constructor(curveHeight: Float, marker: DefaultConstructorMarker?) : this(curveHeight)

    override fun a(
        size: Long,
        layoutDirection: LayoutDirection,
        density: e_2
    ): e4_2.a_2 {

        // The outline runs top-left, top-right, down the right edge to curveTop, then curves back
        // to the left edge at curveTop.
        val path = w0_2.a()
        val curveHeightPx = density.U0(curveHeight)
        val width = l_2.j(size)
        val height = l_2.g(size)

        val curveHalfWidth = width * 0.5f

        val curveTop = (height - curveHeightPx)

        return e4_2.a_2(
            path.apply {
                n(0f, 0f)
                q(width, 0f)
                q(width, curveTop)
                e(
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
