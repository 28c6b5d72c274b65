/*
 * Renders from the two states it is given and reports taps only through the three callbacks,
 * keeping no state of its own. The expiry section and the history section are fed separately, so
 * the expiry loading flag has no effect on the history list.
 */
package app.pointshistory2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.pointshistory.ExpirationState
import app.pointshistory.PointsHistoryState
import se.ixvalor.coop.R

/**
 * The points history and expiry screen: a back arrow, the points that expire soon, then the
 * history list with its load-more button.
 */
@Composable
fun PointsHistoryAndExpirationScreen(
    state: PointsHistoryState,
    expirationState: ExpirationState,
    onShowMore: () -> Unit,
    onBack: () -> Unit,
    onShopClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        // The back arrow is an Image made clickable, with a localized content description for
        // accessibility; tapping it calls onBack.
        Image(
            painter = painterResource(id = R.drawable.ic_back_new_with_outline),
            contentDescription = stringResource(R.string.back),
            modifier = Modifier.clickable(onClick = onBack),
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(text = stringResource(R.string.points_expiring_title), style = MaterialTheme.typography.titleLarge)
        Spacer(modifier = Modifier.height(8.dp))
        // getOrDefault passes an empty list when the expiration holds no value. isLoading is true
        // only for the ExpirationState.Loading case, so any other state without a value arrives as
        // an empty, non-loading list.
        expiringPoints(
            expiringPoints = expirationState.expiration.getOrDefault(emptyList()),
            isLoading = expirationState is ExpirationState.Loading,
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(text = stringResource(R.string.points_history_title), style = MaterialTheme.typography.titleLarge)
        // loadMoreButtonEnabled decides whether the load-more control shows, and tapping it calls
        // onShowMore. onShopClick is passed on for the start-shopping action.
        PointsHistory(
            pointsHistoryItems = state.pointsHistory,
            isLoadMoreVisible = state.loadMoreButtonEnabled,
            onLoadMoreClick = onShowMore,
            onStartShoppingClick = onShopClick,
        )
    }
}
