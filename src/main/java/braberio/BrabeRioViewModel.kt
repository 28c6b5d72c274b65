/*
 * Exposes two state flows for a bonus screen: static content read from remote config, and loyalty
 * earnings fetched from a repository. Each flow is shared through stateIn, stays active for five
 * seconds after its last collector leaves, and starts as Loading. Calling refresh sends a signal
 * that cancels any fetch in progress and starts a new one.
 */
package braberio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart4.RemoteConfigRepository2
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import se.ixvalor.coop.repositories.RalveVioRepository

@OptIn(ExperimentalCoroutinesApi::class)
class BrabeRioViewModel(
    private val ralveVioRepository: RalveVioRepository,
    remoteConfigRepository: RemoteConfigRepository2,
) : ViewModel() {
    /**
     * Has no replay or buffer, so a signal sent while nothing collects is dropped.
     */
    private val refreshSignal = MutableSharedFlow<Unit>()
    /**
     * Starts with Unit, so the first collection triggers a fetch without any call to refresh.
     */
    private val refreshState = MutableStateFlow(Unit)

    /**
     * Read once at construction, so a later change to the config does not reach pointsUiState.
     */
    private val dto = remoteConfigRepository.bonusInformationContent

    /**
     * A null config keeps the state at Loading for good, because flowOf emits once and then
     * completes.
     */
    val pointsUiState = when(dto) {
        null -> flowOf(BrabeRioState.Loading)
        else -> flowOf(
            BrabeRioState.Success(
                title = dto.title,
                titleContent = dto.titleContent,
                subtitle = dto.subTitle,
                content = dto.mainContent,
                buttonText = dto.buttonText,
                url = dto.url
            )
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), BrabeRioState.Loading)

    val brabeRioUiState = merge(refreshSignal, refreshState)
        .flatMapLatest {
            flow {
                emit(BrabeRioUiState.Loading)
                val loyaltyInformation = ralveVioRepository.fetchLoyaltyInfo()
                // Missing summaries give null fields instead of failures.
                emit(
                    BrabeRioUiState.Success(
                        pointEarnings = loyaltyInformation.currentSummary?.pointEarnings,
                        monetaryEarnings = loyaltyInformation.currentSummary?.monetaryEarnings,
                        lastMonthsBonus = loyaltyInformation.previousSummary?.pointEarnings,
                    )
                )
            }.catch {
                // A failed fetch shows Error instead of ending the shared flow, so a later refresh
                // can retry.
                emit(BrabeRioUiState.Error)
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), BrabeRioUiState.Loading)

    /**
     * Returns at once; the new state arrives through brabeRioUiState.
     */
    fun refresh() {
        // Emit can suspend until collectors take the signal, so it runs in its own coroutine.
        viewModelScope.launch {
            refreshSignal.emit(Unit)
        }
    }
}
