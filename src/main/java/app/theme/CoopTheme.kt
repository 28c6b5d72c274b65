/*
 * Combines the palette, the shapes and typeScale into one MaterialTheme wrapper. Composables
 * inside CoopTheme's content read them through MaterialTheme.
 */
package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * A light scheme only. Roles not named here keep the lightColorScheme defaults. Text on
 * secondaryContainer is white because that container reuses colorOnPrimaryContainer.
 */
private val coopColors = lightColorScheme(
    primary = colorPrimary,
    onPrimary = Color.White,
    primaryContainer = colorPrimaryContainer,
    onPrimaryContainer = colorOnPrimaryContainer,
    secondary = colorSecondary,
    secondaryContainer = colorOnPrimaryContainer,
    onSecondaryContainer = Color.White,
    tertiary = colorTertiary,
    onTertiary = Color.White,
    background = colorBackground,
    onBackground = colorOnBackground,
    surface = Color.White,
    onSurface = colorOnBackground,
    error = colorError,
    outline = colorOutline,
)

@Composable
fun CoopTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = coopColors,
        shapes = coopShapes,
        typography = typeScale,
        content = content,
    )
}
