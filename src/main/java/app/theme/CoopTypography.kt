/*
 * Builds the theme's text styles from two bundled font families. Akkurat serves body, title and
 * label text, plus displayMedium. The Coop face serves the other display and headline styles.
 * typeScale feeds CoopTheme's MaterialTheme, and the extension properties derive extra styles by
 * copying a base style.
 */
package app.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import se.ixvalor.common.R

/**
 * Font(resId) with no weight registers as Normal, so this family offers Normal, Bold and Light.
 * SemiBold requests, from labelLarge and bodySmallBold, are resolved by Compose font matching
 * against these three.
 */
val akkuratFontFamily = FontFamily(
    Font(R.font.akkurat_normal),
    Font(R.font.akkurat_bold, FontWeight.Bold),
    Font(R.font.akkurat_light, FontWeight.Light),
)

/**
 * Has a single regular font, and the styles below that use it set no fontWeight.
 */
val coopFontFamily = FontFamily(Font(R.font.coop_new_regular))

/**
 * Sets all fifteen Material3 slots, so no library default style is used. Only the display styles
 * are centred. Fields not given, such as lineHeight, stay unspecified.
 */
val typeScale = Typography(
    bodyLarge = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = akkuratFontFamily, letterSpacing = 0.sp),
    bodyMedium = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = akkuratFontFamily, letterSpacing = 0.sp),
    bodySmall = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = akkuratFontFamily, letterSpacing = 0.sp),
    displayLarge = TextStyle(fontSize = 40.sp, fontFamily = coopFontFamily, textAlign = TextAlign.Center),
    displayMedium = TextStyle(fontSize = 26.sp, fontWeight = FontWeight.Bold, fontFamily = akkuratFontFamily, textAlign = TextAlign.Center),
    displaySmall = TextStyle(fontSize = 24.sp, fontFamily = coopFontFamily, textAlign = TextAlign.Center),
    headlineSmall = TextStyle(fontSize = 18.sp, fontFamily = coopFontFamily, letterSpacing = 0.sp),
    headlineMedium = TextStyle(fontSize = 22.sp, fontFamily = coopFontFamily, letterSpacing = 0.sp),
    headlineLarge = TextStyle(fontSize = 28.sp, fontFamily = coopFontFamily, letterSpacing = 0.sp),
    titleSmall = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = akkuratFontFamily, letterSpacing = 0.sp),
    titleMedium = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = akkuratFontFamily, letterSpacing = 0.sp),
    titleLarge = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold, fontFamily = akkuratFontFamily, letterSpacing = 0.sp),
    labelSmall = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = akkuratFontFamily, letterSpacing = 0.sp),
    labelMedium = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = akkuratFontFamily, letterSpacing = 0.sp),
    labelLarge = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = akkuratFontFamily, letterSpacing = 0.sp),
)

// Derived from the app's own type scale, not from the receiver
val Typography.bodySmallBold: TextStyle
    get() = typeScale.bodySmall.copy(fontWeight = FontWeight.SemiBold)

/**
 * Keeps every other field of the receiver. For example, typeScale.bodyMedium.bold gives 14 sp
 * Akkurat at Bold weight.
 */
val TextStyle.bold: TextStyle
    get() = copy(fontWeight = FontWeight.Bold)

/**
 * Ignores the receiver and copies typeScale's 24 sp Coop displaySmall. Only the size changes, to
 * 28 sp, so the style stays centred.
 */
val Typography.displaySmall28: TextStyle
    get() = typeScale.displaySmall.copy(fontSize = 28.sp)
