package compose.extensions

import androidx.compose.foundation.layout.sizeIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density

/**
 * Single-line text gets no minimum height; otherwise the minimum covers noOfLines lines at 4/3 of
 * the line height.
 */
fun Modifier.minLinesHeight(isSingle: Boolean, textStyle: TextStyle, noOfLines: Int, localDensity: Density) : Modifier {
    return if (isSingle){
        this
    } else {
        // With 12.sp line height and 3 lines this gives 16.sp per line, 48.sp in total, converted
        // to dp by the density.
        val height = (textStyle.lineHeight * 4 / 3).times(noOfLines)
        this.sizeIn(minHeight = with(localDensity) { height.toDp() })
    }
}
