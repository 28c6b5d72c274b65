/*
 * Holds the points-history items on screen and whether more can be loaded.
 */
package app.pointshistory

import app.pointshistory2.PointsHistoryMockData as PointsHistoryItem

sealed class PointsHistoryState {
    open val pointsHistory: List<PointsHistoryItem> = emptyList()
    open val loadMoreButtonEnabled = false

    /**
     * Keeps the defaults: no items and a disabled button.
     */
    object Empty : PointsHistoryState()

    data class Success(
        override val pointsHistory: List<PointsHistoryItem>,
        override val loadMoreButtonEnabled: Boolean,
    ) : PointsHistoryState() {
    }
}
