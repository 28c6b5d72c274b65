package braberio.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppColors

/**
 * Wraps the alternative preview hero in a primary-coloured surface so both previews can be
 * compared side by side.
 */
internal object DividerPreviewAltLambda {
    // Shows the alternative preview hero on a full-size themed surface.
    @Composable
    fun draw() {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = AppColors.colorPrimary,
            contentColor = AppColors.colorOnPrimary,
            content = BrabeRioHeroSingletons.majPreviewAlt,
        )
    }
}
