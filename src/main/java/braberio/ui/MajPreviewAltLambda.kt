package braberio.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Preview of the hero with the same figures and its own click handler (the hero has no
 * previous-month form).
 */
internal object MajPreviewAltLambda {
    @Composable
    fun draw() {
        brabeRioHero(
            subtitle = "Maj",
            points = null,
            bonus = 1000,
            isLoading = false,
            isError = false,
            onRetryClicked = MajPreviewAltOnClickLambda,
            widthSizeClass = WindowWidthSizeClass.Compact,
            Modifier.padding(16.dp)
        )
    }
}
