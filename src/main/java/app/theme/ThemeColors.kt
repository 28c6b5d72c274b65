package app.theme

import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Colours read from the composition: the content colour that surrounds the caller. */
object ThemeColors {
    @Composable
    fun defaultContentColor(): Color = LocalContentColor.current
}
