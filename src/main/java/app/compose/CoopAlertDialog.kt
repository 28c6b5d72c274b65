package app.compose

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * An alert with a title, a text and the caller's confirm and (optional) dismiss buttons.
 */
@Composable
fun CoopAlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    title: String,
    text: String,
    dismissButton: @Composable (() -> Unit)? = null
) = AlertDialog(
    onDismissRequest = onDismissRequest,
    confirmButton = confirmButton,
    dismissButton = dismissButton,
    title = { Text(title) },
    text = { Text(text) }
)
