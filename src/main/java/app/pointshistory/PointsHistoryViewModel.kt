/*
 * Backs a points-history screen. A fixed local list is revealed three items at a time through
 * uiState. Separately, expirationState turns the expiring-points stream into Loading, then Success
 * holding a success or failure Result.
 */
package app.pointshistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.pointshistory2.mockPointsHistory
import app.pointshistory2.PointsHistoryMockData as PointsHistoryItem
import app.repository2.GetPointsUseCase
import app.repository2.RalveVioHolder
import app.screen.FirebaseTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class PointsHistoryViewModel(
    getAllExpiringPointsUseCase: GetPointsUseCase,
    private val getPointsTransactionsForAMonthUseCase: RalveVioHolder,
    private val coopFirebaseAnalytics: FirebaseTracker,
) : ViewModel() {
    private val pointsHistory: MutableList<PointsHistoryItem> = mutableListOf()

    private val uiStateFlow = MutableStateFlow<PointsHistoryState>(PointsHistoryState.Empty)
    val uiState = uiStateFlow.asStateFlow()

    /**
     * Number of leading items shown; starts at three and only grows.
     */
    private var visibleCount: Int = 3

    /**
     * Runs after the fields above are set, so the list, flow and count already exist.
     */
    init {
        loadInitialPoints()
    }

    /**
     * An upstream error becomes one failure Result, then the flow ends. The upstream stays active
     * five seconds after the last subscriber leaves.
     */
    val expirationState = getAllExpiringPointsUseCase.observePoints()
        .map { Result.success(it) }
        .catch { error ->
            emit(Result.failure(error))
        }
        .map { pointExpiration ->
            ExpirationState.Success(pointExpiration)
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = ExpirationState.Loading,
        )

    private fun loadInitialPoints() {
        pointsHistory.addAll(mockPointsHistory)
        updateUiState()
    }

    private fun updateUiState() {
        uiStateFlow.value = PointsHistoryState.Success(
            pointsHistory = pointsHistory.subList(0, visibleCount),
            loadMoreButtonEnabled = visibleCount < pointsHistory.size
        )
    }

    /**
     * Grows by three, capped at the list size. With seven items: 3, 6, then 7, where
     * loadMoreButtonEnabled turns false.
     */
    fun showMore() {
        visibleCount += 3
        visibleCount = visibleCount.coerceAtMost(pointsHistory.size)
        updateUiState()
    }
}
