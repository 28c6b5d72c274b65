package modifiers

import androidx.compose.foundation.layout.heightIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.isSpecified

/**
 * Gives a text room for [lines] lines of [style], so that pages of a pager line up whatever their
 * text; a single page keeps the height of its own text.
 */
fun Modifier.textLinesHeight(isSinglePage: Boolean, style: TextStyle, lines: Int, density: Density): Modifier {
    if (isSinglePage) return this
    val lineHeight = if (style.lineHeight.isSpecified) style.lineHeight else style.fontSize
    if (!lineHeight.isSpecified) return this
    return heightIn(min = with(density) { (lineHeight * lines).toDp() })
}
