/*
 * Shows a Material 3 snackbar whose container color follows a positive or negative polarity, with
 * the action kept on the message line and content color and shape set by the caller.
 */
package app.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import app.theme.AppColors

@Composable
fun snackbar(
    snackbarData: SnackbarData,
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.shapes.small,
    polarity: Polarity = Polarity.Positive,
    contentColor: Color = AppColors.snackbarContent,
) {
    // Both Polarity cases are matched, so the container color comes only from polarity and cannot
    // be set directly.
    val containerColor = when (polarity) {
        Polarity.Positive -> AppColors.positiveContainer
        Polarity.Negative -> AppColors.negativeContainer
    }
    Snackbar(
        snackbarData = snackbarData,
        modifier = modifier,
        actionOnNewLine = false,
        shape = shape,
        containerColor = containerColor,
        contentColor = contentColor,
    )
}
