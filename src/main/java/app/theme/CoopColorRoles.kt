package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The theme's colour roles, read as members of one object.
 */
object CoopColors {
    val onSurface: Color
        get() = colorOnSurface

    val shadow: Color
        get() = Color.Black

    /** A disabled control's fill and its content: the surface's content colour, faded. */
    val disabledContainer: Color
        get() = colorOnSurface.copy(alpha = 0.12f)

    val disabledContent: Color
        get() = colorOnSurface.copy(alpha = 0.38f)

    fun getColorPrimary(): Color = colorPrimary

    fun getColorOnPrimary(): Color = white

    fun getColorPrimaryDark(): Color = colorTertiary

    fun getColorSecondary(): Color = colorSecondary

    fun getColorOnSurface(): Color = colorOnSurface

    /** The bonus overview's colour per point source, and for a source it does not know. */
    val colorFromCoop: Color get() = colorSecondary
    val colorFromCoopCampaign: Color get() = colorTertiary
    val colorFromMasterCard: Color get() = Color(0xFFF79E1B)
    val colorFromPartnerOffers: Color get() = Color(0xFFDD93B3)
    val colorFromXtraPoints: Color get() = Color(0xFFED0E00)
    val defaultColor: Color get() = midGray
}
