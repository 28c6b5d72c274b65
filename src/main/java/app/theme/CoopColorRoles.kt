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
}
