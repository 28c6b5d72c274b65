/*
 * Fallback DrawParams with unspecified size, left-to-right layout, and density and font scale of
 * 1. ConfigurableDrawScope uses it until real params are set.
 */
package ui.modifier

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal object EmptyDrawParams : DrawParams {
    private val DEFAULT_SIZE = Size.Unspecified
    private val DEFAULT_LAYOUT_DIRECTION = LayoutDirection.Ltr
    private val DEFAULT_DENSITY = Density(1.0f, 1.0f)

    override val size: Size
        get() = DEFAULT_SIZE
    override val density: Density
        get() = DEFAULT_DENSITY
    override val layoutDirection: LayoutDirection
        get() = DEFAULT_LAYOUT_DIRECTION
}
