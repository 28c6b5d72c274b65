/*
 * The size, density and layout direction a draw scope needs for drawing.
 */
package ui.modifier

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal interface DrawParams {
    val size: Size
    val density: Density
    val layoutDirection: LayoutDirection
}
