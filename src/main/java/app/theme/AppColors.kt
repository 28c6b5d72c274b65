/*
 * Every property is a getter that reads the palette on each access, so a palette change reaches
 * all the roles mapped to it. Several roles share one value, as colorText, textColor and
 * titleColor all read darkGray, so recolouring one of them alone means pointing its getter at
 * another palette entry.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Colours of the app's own components (buttons, dialogs, snackbars, points screens), by the names
 * the screens read, taken from the palette in CoopColors.kt.
 */
object AppColors {
    /**
     * Qualified because the bare name would resolve to this property itself, and the getter would
     * call itself without end.
     */
    val colorPrimary: Color get() = app.theme.colorPrimary
    val colorPrimaryDark: Color get() = colorTertiary
    val colorOnPrimary: Color get() = white
    val colorBackground: Color get() = app.theme.colorBackground
    val colorSurface: Color get() = app.theme.colorSurface
    val colorSurfaceVariant: Color get() = lightStone
    val colorOnSurface: Color get() = app.theme.colorOnSurface
    val colorError: Color get() = app.theme.colorError
    val colorText: Color get() = darkGray
    val colorDivider: Color get() = lightGray
    val textColor: Color get() = darkGray
    val titleColor: Color get() = darkGray
    val descriptionColor: Color get() = midGray
    val disabledTextColor: Color get() = gray
    val divider: Color get() = lightGray
    val buttonColor: Color get() = app.theme.colorPrimary
    val buttonContentColor: Color get() = white
    val closeButtonBackground: Color get() = black10
    val closeIconTint: Color get() = darkGray
    val badgeBackground: Color get() = app.theme.colorPrimary
    val pointsColor: Color get() = app.theme.colorPrimary
    val positiveContainer: Color get() = colorOnPrimaryContainer
    val negativeContainer: Color get() = darkRed
    val snackbarContent: Color get() = white
}
