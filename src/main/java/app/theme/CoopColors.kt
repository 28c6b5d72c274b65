/*
 * Declares the app's palette as top-level Compose Color values. CoopTheme builds its Material
 * colour scheme from them, and the role names at the end give screens fixed aliases. Several names
 * share one literal but are separate vals, so editing one does not change the others.
 */
package app.theme

import androidx.compose.ui.graphics.Color

val colorPrimary = Color(0xFF0A893D)
val greenBright = Color(0xFF00A142)
/**
 * Same literal as greenLight and greenSurface. Changing it here leaves those two unchanged.
 */
val colorPrimaryContainer = Color(0xFFE0EFDD)
/**
 * Same literal as colorTertiary. CoopTheme uses this value for both onPrimaryContainer and
 * secondaryContainer.
 */
val colorOnPrimaryContainer = Color(0xFF005537)
val white = Color(0xFFFFFFFF)
val warmWhite = Color(0xFFFFFBDB)
val paleLime = Color(0xFFEDF0B9)
val paleGreen = Color(0xFFE8F2D2)
val lime = Color(0xFFAAD23C)
val offWhite = Color(0xFFF9F8F4)
val mintWhite = Color(0xFFF3F9E9)
val darkRed = Color(0xFFCC0000)
/**
 * Copies Color.Black with alpha 0.1, so it keeps black's channels and changes only the opacity.
 */
val black10 = Color.Black.copy(alpha = 0.1f)
val warmGray = Color(0xFFB6B4AD)
private val paleMint = Color(0xFFEFF7EE)
val colorTertiary = Color(0xFF005537)
val greenLight = Color(0xFFE0EFDD)
val sageGreen = Color(0xFFB3D0BC)
val colorOnBackground = Color(0xFF333333)
val gray = Color(0xFF999999)
val colorSecondary = Color(0xFF00AA46)
val greenAccent = Color(0xFF00A142)
val limeAccent = Color(0xFFAAD23C)
private val paleGreenTone = Color(0xFFE8F2D2)
private val paleGreenLight = Color(0xFFE8F2E7)
val greenSurface = Color(0xFFE0EFDD)
val blush = Color(0xFFFFEAF3)
val pink = Color(0xFFFFA5CD)
val dustyPink = Color(0xFFDD93B3)
val colorError = Color(0xFFFF3300)
val red = Color(0xFFED0E00)
private val blue = Color(0xFF3A559F)
val orange = Color(0xFFF79E1B)
val coral = Color(0xFFFF6565)
private val silverGray = Color(0xFFAAAAAA)
val midGray = Color(0xFF777777)
val lightGray = Color(0xFFD7D7D7)
val darkGray = Color(0xFF333333)
private val borderGray = Color(0xFFCDCDCD)
val mediumGray = Color(0xFF999999)
val stoneGray = Color(0xFF72706C)
private val neutralGray = Color(0xFF979797)
val colorOutline = Color(0xFFB6B4AD)

// Translucent overlay (ARGB given as Int)
val overlay = Color(0x1E767680)
val lightStone = Color(0xFFEDECE8)
private val black = Color(0xFF000000)
val smoke = Color(0xFFF5F5F5)
val linen = Color(0xFFF0EEE7)
val colorBackground = Color(0xFFF9F8F4)
val sand = Color(0xFFE0DED6)

// Aliases of the palette entries above
val paleGreenSurface = paleGreenTone
/**
 * Has no literal of its own, so it always takes blush's value.
 */
val blushSurface = blush
private val border = borderGray

// Colour roles of the theme, by the names the screens use
val colorSurface = Color.White
/**
 * Resolves to colorOnBackground, which matches the onSurface role that CoopTheme sets.
 */
val colorOnSurface = colorOnBackground
val colorOnSurfaceVariant = midGray
val BackgroundColor = colorBackground
