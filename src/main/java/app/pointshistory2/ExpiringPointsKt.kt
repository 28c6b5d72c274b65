/*
 * Shows a rounded card listing point batches and the dates they expire, in one of three states:
 * shimmering placeholder rows while loading, a centred message when the list is empty, or one row
 * per batch. Each row is drawn by expiryPointsLineItem, and isInCurrentMonth decides whether a row
 * is marked as expiring soon. While loading, the same row composable is reused with expired set to
 * true, which turns its text into shimmer placeholders.
 */
package app.pointshistory2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import theme.AppTypography
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material3.placeholder
import com.google.accompanist.placeholder.material3.shimmer
import loyalty.ExpiringPoints
import se.ixvalor.coop.R
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.random.Random

@Composable
fun expiringPoints(expiringPoints: List<ExpiringPoints>, isLoading: Boolean) {
    if (isLoading) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(20.dp))
                .background(color = MaterialTheme.colorScheme.surface)
                .padding(start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Five rows with no date or points; each shows underscore text under a shimmer so the
            // card keeps roughly the shape of real content.
            repeat(5) {
                expiryPointsLineItem(expired = true)
            }
        }
    } else if (expiringPoints.isEmpty()) {
        Text(
            text = stringResource(R.string.points_no_soon_to_be_expired_points),
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(color = MaterialTheme.colorScheme.surface)
                .padding(24.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
    } else {
        // verticalScroll comes first in the chain, so the bottom padding, the clipped corners and
        // the surface background all scroll with the content.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(bottom = 16.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(color = MaterialTheme.colorScheme.surface)
                .padding(start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Batches with negative points are dropped. A missing expiryDate counts as not
            // expiring soon.
            expiringPoints
                .filterNot { it.points < 0.0 }
                .forEach { item ->
                    val expiringSoon = item.expiryDate?.isInCurrentMonth() ?: false

                    // toInt truncates toward zero, so 12.7 points shows as 12.
                    expiryPointsLineItem(
                        expired = false,
                        expiresSoon = expiringSoon,
                        time = item.expiryDate,
                        points = item.points.toInt()
                    )
                    // Compared by equality with the last element of the list passed in, not the
                    // filtered one, so a divider follows every shown row except one equal to that
                    // element.
                    if (item != expiringPoints.last()) {
                        Divider(
                            thickness = 1.dp,
                            color = AppColors.divider
                        )
                    }
                }
        }
    }
}

@Composable
fun expiryPointsLineItem(
    expired: Boolean = false,
    expiresSoon: Boolean = false,
    time: LocalDateTime? = null,
    points: Int = 0,
) {
    // SpaceBetween together with the weighted Spacer pushes the points text to the right edge,
    // whether or not the badge is present.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        // A null time gives ten underscores, the same length as a formatted year-month-day date,
        // so the placeholder is as wide as a real date.
        val expirationMonth =
            time?.let { dtf.format(it) } ?: "_".repeat(10)

        Text(
            text = expirationMonth,
            modifier = Modifier.placeholder(
                visible = expired,
                highlight = PlaceholderHighlight.shimmer()
            ),
            color = if (expiresSoon) AppColors.colorPrimary else AppColors.colorOnSurface,
            style = AppTypography.bold(MaterialTheme.typography.bodyLarge),
        )
        // The badge appears only for batches expiring in the current month. Placeholder rows never
        // pass expiresSoon, so they never show it.
        if (expiresSoon) {
            Text(
                text = stringResource(R.string.my_points_detail_expires_soon),
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .background(AppColors.badgeBackground, RoundedCornerShape(12.dp))
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = AppColors.colorPrimary,
                style = MaterialTheme.typography.bodySmall
            )
        }
        Spacer(modifier = Modifier.weight(1f))
        // nextInt(0, 8) returns 0 to 7, so the placeholder is 3 to 10 underscores long. It is not
        // remembered, so each recomposition of a loading row draws a new length.
        Text(
            // While loading, a placeholder of random length stands in for the points
            text = if (expired) "_".repeat(Random.nextInt(0, 8) + 3) else stringResource(
                R.string.point_top_graph, points
            ),
            modifier = Modifier.placeholder(
                visible = expired,
                highlight = PlaceholderHighlight.shimmer()
            ),
            color = if (expiresSoon) AppColors.colorPrimary else AppColors.colorOnSurface,
            textAlign = TextAlign.End,
            style = AppTypography.bold(MaterialTheme.typography.bodyLarge),
        )
    }
}


/**
 * Both month and year must match the system clock's current date-time, so the same month in
 * another year returns false.
 */
internal fun LocalDateTime.isInCurrentMonth(): Boolean {
    val now = LocalDateTime.now()
    return now.monthValue == this.monthValue && now.year == this.year
}
