/*
 * Overlays animated snowfall on a composable: a frame loop stores the seconds between frames in
 * state, and each draw pass paints the flakes over the content and then advances them by that
 * delta. Because the delta is read while drawing, each write forces a redraw, and the loop is
 * relaunched when the lifecycle moves into or out of RESUMED.
 */
package compose.extensions

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/** Add a snowfall of [particleCount] Snowflakes to the given [Modifier]. */
fun Modifier.snowEffect(particleCount: Int = 400): Modifier = this then Modifier.composed {
    val pausableLifecycle = LocalLifecycleOwner.current.lifecycle.currentStateFlow.collectAsStateWithLifecycle()
    // Restart the frame loop if the app goes in or out of the Resumed state.
    val isResumed = pausableLifecycle.value.isAtLeast(Lifecycle.State.RESUMED)
    // Flakes fall within the screen size in pixels, not the modified element's own size.
    val screenBounds: Rect =
        LocalConfiguration.current.run {
            val screenSize: DpSize = DpSize(screenWidthDp.dp, screenHeightDp.dp)
            with(LocalDensity.current) { screenSize.toSize().toRect() }
        }
    // neverEqualPolicy makes every write invalidate, so identical frame deltas still redraw.
    val timeDeltaSeconds = remember { mutableStateOf(0f, neverEqualPolicy()) }

    // Built once; later particleCount or bounds changes are ignored.
    val snowfall: Snowfall = remember { Snowfall(particleCount, screenBounds) }

    LaunchedEffect(Unit, isResumed) {
        // Start with the current frame time.
        var lastFrameTimeNanos: Long = withFrameNanos { it }

        while (true) {
            val now: Long = withFrameNanos { it }
            // A gap of 16,666,667 ns between frames gives about 0.0167 s.
            timeDeltaSeconds.value = (now - lastFrameTimeNanos) / 1_000_000_000f
            lastFrameTimeNanos = now
        }
    }

    Modifier
        .drawWithContent {
            drawContent()
            snowfall.draw(this)
            snowfall.update(
                timeDeltaSeconds = timeDeltaSeconds.value,
                density = this
            )
        }
}
