package pulltorefresh

import androidx.compose.runtime.Composable

/**
 * A single shared lambda instance, reusable wherever indicator content is expected.
 */
object PullToRefreshComposables {
    /**
     * Default indicator content: [PullToRefreshDefaults.Indicator] for the receiver state.
     */
    val indicatorContent: @Composable ConsumerInstructions.() -> Unit = {
        PullToRefreshDefaults.Indicator(this)
    }
}
