/*
 * Supplies the default shape, size and theme colours for a pull-to-refresh indicator, plus a
 * composable that draws it from a ConsumerInstructions state. Indicator reads isRefreshing to
 * choose between a spinner and a progress indicator fed by state.progress. It cross-fades over 100
 * ms whenever that flag flips.
 */
package pulltorefresh

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Default visual values for the pull-to-refresh indicator.
 */
object PullToRefreshDefaults {
    val indicatorShape: Shape = CircleShape
    val indicatorSize: Dp = 80.dp

    val containerColor: Color
        @Composable
        get() = MaterialTheme.colorScheme.surface

    val contentColor: Color
        @Composable
        get() = MaterialTheme.colorScheme.onSurface

    /**
     * color falls back to LocalContentColor at the call site, and modifier is applied to the Box
     * that fills the available space.
     */
    @Composable
    fun Indicator(
        state: ConsumerInstructions,
        modifier: Modifier = Modifier,
        color: Color = LocalContentColor.current,
    ) {
        // Cross-fades between the spinning indicator while refreshing and the pull progress indicator.
        Crossfade(
            targetState = state.isRefreshing,
            animationSpec = tween(durationMillis = 100),
        ) { refreshing ->
            Box(
                modifier = modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // Branches on the Crossfade lambda's refreshing argument rather than
                // state.isRefreshing, so each fading frame keeps the content it started with.
                if (refreshing) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(SpinnerSize),
                        color = color,
                        strokeWidth = SpinnerStrokeWidth,
                    )
                } else {
                    // progress is passed as a lambda, so state.progress is read only when
                    // PullProgressIndicator invokes it.
                    PullProgressIndicator(
                        progress = { state.progress },
                        color = color,
                    )
                }
            }
        }
    }
}
