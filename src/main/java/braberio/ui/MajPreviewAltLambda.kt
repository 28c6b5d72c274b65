package braberio.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Preview of the hero as a previous month with the same figures, with isBonusPreview false and
 * isPrevious true.
 */
internal object MajPreviewAltLambda {
    @Composable
    fun draw() {
        brabeRioHero(
            brabeRio = "Maj",
            cashBack = 1000,
            cashBackPercent = 10,
            isBonusPreview = false,
            isPrevious = true,
            onReadMoreClicked = MajPreviewAltOnClickLambda,
            colors = materialThemeColors().current,
            Modifier.padding(16.dp)
        )
    }
}
