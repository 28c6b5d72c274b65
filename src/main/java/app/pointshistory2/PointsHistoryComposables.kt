/*
 * Holds ready-made composable lambdas that can fill slots in the points history UI. Each one draws
 * fixed resources or fixed data and reads no state of its own.
 */
package app.pointshistory2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.pointshistory.ExpirationState
import app.pointshistory.PointsHistoryState
import app.theme.CoopColors
import loyalty.ExpiringPoints
import se.ixvalor.coop.R
import java.time.LocalDateTime

object PointsHistoryComposables {

    /**
     * Draws nothing, for slots that must be filled but should show nothing.
     */
    val emptyContent = @Composable { }
    val backButtonContent = @Composable {
        Image(
            painter = painterResource(id = R.drawable.ic_back_new_with_outline),
            contentDescription = stringResource(R.string.back)
        )
    }
    /**
     * The String argument is ignored, so this lambda fits slots typed as (String) -> Unit. The dot
     * is decorative, so it has no content description, unlike the back image above.
     */
    val pinkDotContent = @Composable { _: String ->
        Icon(
            painter = painterResource(id = R.drawable.ic_pink_dot),
            contentDescription = null,
            modifier = Modifier.padding(start = 5.dp),
            tint = CoopColors.getColorPrimary()
        )
    }

    // Sample content with fixed expiring points
    val expiringPointsContent = @Composable {
        // All three entries have the same amount and different timestamps, and they are not sorted
        // by time.
        val expiringPoints = listOf(
            ExpiringPoints(3000.0, LocalDateTime.of(2023, 12, 30, 12, 0)),
            ExpiringPoints(3000.0, LocalDateTime.of(2023, 11, 2, 14, 0)),
            ExpiringPoints(3000.0, LocalDateTime.of(2027, 1, 2, 14, 0)),
        )
        // Wraps the list in a successful Result, so the screen takes the success branch for
        // expiration.
        val expirationState = ExpirationState.Success(
            Result.success(expiringPoints)
        )
        // Passes an empty history list, and the three trailing callbacks do nothing.
        PointsHistoryAndExpirationScreen(
            PointsHistoryState.Success(emptyList(), true),
            expirationState,
            {}, {}, {}
        )
    }
}
