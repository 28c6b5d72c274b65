package braberio.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Preview of the hero for "Maj" with a bonus of 1000 and no point count, in the compact width.
 */
internal object MajPreviewLambda {
    @Composable
    fun draw() {
        brabeRioHero(
            subtitle = "Maj",
            points = null,
            bonus = 1000,
            isLoading = false,
            isError = false,
            onRetryClicked = MajPreviewOnClickLambda,
            widthSizeClass = WindowWidthSizeClass.Compact,
            Modifier.padding(16.dp)
        )
    }
}
