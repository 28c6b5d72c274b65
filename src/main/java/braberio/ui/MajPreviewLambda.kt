package braberio.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Preview of the hero as a bonus preview: 1000 cash back at 10 percent for "Maj", not marked
 * previous.
 */
internal object MajPreviewLambda {
    @Composable
    fun draw() {
        brabeRioHero(
            brabeRio = "Maj",
            cashBack = 1000,
            cashBackPercent = 10,
            isBonusPreview = true,
            isPrevious = false,
            onReadMoreClicked = MajPreviewOnClickLambda,
            colors = materialThemeColors().current,
            Modifier.padding(16.dp)
        )
    }
}
