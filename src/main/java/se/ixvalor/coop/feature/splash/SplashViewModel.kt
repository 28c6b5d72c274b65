/*
 * Fetches remote configs and maps the outcome to a splash state. The state starts at LoadingState
 * and becomes ReadyState after a fetch succeeds or fails.
 */
package se.ixvalor.coop.feature.splash

import androidx.lifecycle.viewModelScope
import app.cache.ErrorReporter
import app.cart4.RemoteConfigRepository2
import app.core.BaseViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * ViewModel for managing and delivering the UI state for [SplashActivity].
 */
class SplashViewModel(
    private val remoteConfigRepository: RemoteConfigRepository2
) : BaseViewModel() {

    /**
     * The flow is cold, so the fetch runs again each time upstream collection restarts.
     */
    private val remoteConfigFetchAndActivate = flow {
        emit(remoteConfigRepository.fetchRemoteConfigs())
    }

    val splashUiState: StateFlow<SplashState> = remoteConfigFetchAndActivate
        .map {
                SplashState.ReadyState
        }
        .catch { throwable ->
            ErrorReporter.report(throwable)
            // A failed fetch is reported and still yields ReadyState, so errors never hold the
            // splash.
            emit(SplashState.ReadyState)
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), SplashState.LoadingState)
}
