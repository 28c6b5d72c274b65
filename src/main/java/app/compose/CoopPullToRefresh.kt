/*
 * Wraps content with Material 3 pull-to-refresh handling and its spinner. The caller owns the
 * refreshing flag. The pullToRefresh modifier calls onRefresh once a pull passes its threshold,
 * and the indicator stays shown until the caller passes refreshing = false. The indicator and the
 * modifier share one PullToRefreshState.
 */
package app.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

/**
 * Opt-in is required because pullToRefresh and its state are experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CoopPullToRefresh(
    onRefresh: () -> Unit,
    refreshing: Boolean,
    modifier: Modifier = Modifier,
    state: PullToRefreshState = rememberPullToRefreshState(),
    content: @Composable (NestedScrollConnection) -> Unit,
) {
    // The pull gesture reaches the pullToRefresh modifier through the content's nested scrolling,
    // which calls onRefresh; the spinner shows while the caller reports refreshing.
    Box(
        modifier = modifier.pullToRefresh(refreshing, state, onRefresh = onRefresh),
        contentAlignment = Alignment.TopStart,
    ) {
        // The remembered object overrides none of NestedScrollConnection's defaults, so it
        // consumes no scroll. The same instance is kept across recompositions.
        content(remember { object : NestedScrollConnection {} })
        // Placed after content so it draws on top, centred at the Box's top edge.
        PullToRefreshDefaults.Indicator(state, refreshing, Modifier.align(Alignment.TopCenter))
    }
}
