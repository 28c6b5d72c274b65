/*
 * Positions content of a given size within the available space, with both passed and returned as
 * Long values. The presets are built from bias alignments where -1 is start or top, 0 is center
 * and 1 is end or bottom. The nested Horizontal and Vertical interfaces each align one Int axis,
 * and only Horizontal takes a layout direction.
 */
package app.ui.layout

import androidx.compose.ui.unit.LayoutDirection
fun interface Alignment {
    fun align(size: Long, space: Long, layoutDirection: LayoutDirection): Long

    companion object {
        val topStart: Alignment = BiasAlignment(-1f, -1f)
        val topCenter: Alignment = BiasAlignment(0f, -1f)
        val topEnd: Alignment = BiasAlignment(1f, -1f)
        val centerStart: Alignment = BiasAlignment(-1f, 0f)
        val center: Alignment = BiasAlignment(0f, 0f)
        val centerEnd: Alignment = BiasAlignment(1f, 0f)
        /**
         * Private, so unlike the other corner presets it cannot be used outside the companion.
         */
        private val bottomStart: Alignment = BiasAlignment(-1f, 1f)
        val bottomCenter: Alignment = BiasAlignment(0f, 1f)
        val bottomEnd: Alignment = BiasAlignment(1f, 1f)
        val centerVertical: Alignment.Vertical = BiasAlignment.Vertical(0f)
        val top: Alignment.Vertical = BiasAlignment.Vertical(-1f)
        val bottom: Alignment.Vertical = BiasAlignment.Vertical(1f)
        val Start: Alignment.Horizontal = BiasAlignment.Horizontal(-1f)
        val centerHorizontal: Alignment.Horizontal = BiasAlignment.Horizontal(0f)
        val End: Alignment.Horizontal = BiasAlignment.Horizontal(1f)
    }

    fun interface Horizontal {
        fun align(size: Int, space: Int, layoutDirection: LayoutDirection): Int
    }

    fun interface Vertical {
        fun align(size: Int, space: Int): Int
    }
}
