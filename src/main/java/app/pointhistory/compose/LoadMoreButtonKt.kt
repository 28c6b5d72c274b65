/*
 * Renders a full-width load-more button for a history list, driven entirely by a
 * HistoryItem.LoadMoreButton value: its enabled flag controls whether clicks go through and which
 * colors are used, and its loading flag swaps the text label for a spinner with an animated
 * transition. Clicks go straight to the caller's onItemClick callback. Nothing is remembered here,
 * so the caller changes what is shown by passing a new item.
 */
package app.pointhistory.compose

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import theme.AppTypography
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.profilenavigation.mypoints.mypointsproducthistory.HistoryItem

@Composable
fun LoadMoreButton(
    item: HistoryItem.LoadMoreButton,
    onItemClick: () -> Unit,
) {
    // Read once and used for both the Button's enabled state and the label color, so clickability
    // and the visual disabled look always agree; isLoading plays no part in whether the button can
    // be clicked.
    val isEnabled = item.isEnabled

    // Both default and pressed elevation are 0dp so the button stays flat, and a disabled button
    // switches to the separate disabledContainerColor.
    Button(
        onClick = onItemClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(48.dp),
        enabled = isEnabled,
        shape = RoundedCornerShape(18.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = AppColors.buttonColor,
            disabledContainerColor = AppColors.buttonContentColor
        ),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp
        ),
    ) {
        // AnimatedContent animates whenever item.isLoading flips; the lambda's loading parameter
        // is the state being drawn, so content is chosen from it rather than from item directly.
        AnimatedContent(
            targetState = item.isLoading,
        ) { loading ->
            if (loading) {
                // The 32dp spinner fits inside the fixed 48dp button height.
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(32.dp),
                    color = AppColors.textColor,
                    strokeWidth = 5.dp,
                )
            } else {
                val buttonText =
                    stringResource(R.string.points_product_history_load_more)
                val buttonTextStyle = AppTypography.typeScale.bodyMedium
                // The label color falls back to disabledTextColor when isEnabled is false,
                // matching the disabled container.
                Text(
                    modifier = Modifier
                        .wrapContentHeight()
                        .wrapContentWidth(),
                    text = buttonText,
                    color = if (isEnabled) AppColors.textColor else AppColors.disabledTextColor,
                    style = buttonTextStyle,
                )
            }
        }
    }
}
