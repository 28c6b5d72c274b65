package theme

import androidx.compose.ui.graphics.Color
import app.theme.colorTertiary
import app.theme.darkGray
import app.theme.lime
import app.theme.white

/**
 * Colours of the order confirmation screen: white text on the green surface, white buttons and menu
 * with dark text, taken from the app's palette.
 */
val colorSurface: Color = app.theme.colorPrimary
val colorPrimary: Color = white
val colorAccent: Color = lime
val colorButton: Color = white
val colorOnButton: Color = colorTertiary
val colorText: Color = darkGray
val colorIcon: Color = app.theme.colorPrimary
