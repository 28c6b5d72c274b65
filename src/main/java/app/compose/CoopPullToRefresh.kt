package app.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshContainer
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CoopPullToRefresh(
    onRefresh: () -> Unit,
    refreshing: Boolean,
    modifier: Modifier = Modifier,
    state: PullToRefreshState = rememberPullToRefreshState(),
    content: @Composable (NestedScrollConnection) -> Unit,
) {
    // The pull gesture sets isRefreshing; keying the effect on Unit runs onRefresh once per
    // refresh, and it runs again only after the flag drops and returns.
    if (state.isRefreshing) {
        LaunchedEffect(Unit) {
            onRefresh()
        }
    }
    // The spinner stops only when the caller reports refreshing as false, so a refresh that never
    // ends keeps it showing.
    LaunchedEffect(refreshing) {
        if (!refreshing) state.endRefresh()
    }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        content(state.nestedScrollConnection)
        // Drawn after the content so the indicator sits on top of it.
        PullToRefreshContainer(state, Modifier.align(Alignment.TopCenter))
    }
}
