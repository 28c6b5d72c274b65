package theme

import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme.bold

/** The app's type scale, and a style in its bold weight. */
object AppTypography {
    val typeScale: Typography get() = app.theme.typeScale

    fun bold(style: TextStyle): TextStyle = style.bold
}

/** Colours of the points history rows. */
val DividerColor: Color = app.theme.lightGray
val NegativePoints: Color = app.theme.red
val ThresholdReachedBackground: Color = app.theme.paleGreen
val ThresholdReachedBorder: Color = app.theme.colorPrimary
