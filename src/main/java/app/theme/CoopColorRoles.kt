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
}
