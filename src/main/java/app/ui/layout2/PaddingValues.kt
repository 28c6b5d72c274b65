/*
 * Padding whose start and end sides resolve by layout direction: in Ltr, start is the left side
 * and end is the right, and in Rtl they swap. Top and bottom ignore direction.
 */
package app.ui.layout2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

class PaddingValues(
    private val start: Dp,
    private val top: Dp,
    private val end: Dp,
    private val bottom: Dp
) : androidx.compose.foundation.layout.PaddingValues {

    override fun calculateLeftPadding(layoutDirection: LayoutDirection): Dp {
        return if (layoutDirection == LayoutDirection.Ltr) start else end
    }

    override fun calculateRightPadding(layoutDirection: LayoutDirection): Dp {
        return if (layoutDirection == LayoutDirection.Ltr) end else start
    }

    override fun calculateTopPadding(): Dp = top

    override fun calculateBottomPadding(): Dp = bottom

    override fun equals(other: Any?): Boolean {
        // Only another instance of this class can be equal; other PaddingValues implementations
        // with the same sizes are not.
        if (other !is PaddingValues) {
            return false
        }

        return start == other.start && top == other.top &&
            end == other.end && bottom == other.bottom
    }

    /**
     * Mixes the same four values that equals compares, so equal instances always hash alike.
     */
    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + bottom.hashCode()
        return result
    }

    override fun toString(): String =
        "PaddingValues(start=$start, top=$top, end=$end, bottom=$bottom)"
}
