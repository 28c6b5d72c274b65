package app.ripple

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Ripple theme with a fixed black colour and alpha for a light theme.
 */
internal object DebugRippleTheme : RippleTheme {

    @Composable
    override fun defaultColor(): Color =
            RippleTheme.defaultRippleColor(Color.Black, true)

    /**
     * Alpha uses the same black, light-theme defaults as the colour, so the two always match.
     */
    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleTheme.defaultRippleAlpha(Color.Black, true)
}
