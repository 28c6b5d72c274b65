/*
 * Hosts queued snackbars from a SnackbarHostState, drawing each with the app's snackbar unless
 * another composable is passed.
 */
package app.compose

import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun snackbarHost(
    hostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    snackbar: @Composable (SnackbarData) -> Unit = { app.compose.snackbar(snackbarData = it) },
) {
    // IME padding lifts snackbars above the keyboard, then they sit bottom-centered and are capped
    // at 550dp wide on large screens.
    SnackbarHost(
        hostState = hostState,
        modifier = modifier
            .imePadding()
            .wrapContentSize(align = Alignment.BottomCenter)
            .widthIn(max = 550.dp),
        snackbar = snackbar,
    )
}
