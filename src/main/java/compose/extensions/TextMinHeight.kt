package compose.extensions

import androidx.compose.foundation.layout.sizeIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.isUnspecified

/**
 * Single-line text, or a style without a line height, gets no minimum height; otherwise the
 * minimum covers noOfLines lines at 4/3 of
 * the line height.
 */
fun Modifier.minLinesHeight(isSingle: Boolean, textStyle: TextStyle, noOfLines: Int, localDensity: Density) : Modifier {
    return if (isSingle || textStyle.lineHeight.isUnspecified){
        this
    } else {
        // With 12.sp line height and 3 lines this gives 16.sp per line, 48.sp in total, converted
        // to dp by the density.
        val height = (textStyle.lineHeight * 4 / 3).times(noOfLines)
        this.sizeIn(minHeight = with(localDensity) { height.toDp() })
    }
}
