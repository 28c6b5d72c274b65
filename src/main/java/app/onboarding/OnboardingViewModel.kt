/*
 * Starts the bootstrap flow in viewModelScope, so collection stops when the ViewModel is cleared;
 * any upstream error is passed to ErrorReporter and then ends the flow instead of propagating.
 */
package app.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache.ErrorReporter
import bootstrap.BootstrapUseCase
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn

class OnboardingViewModel(private val bootstrapUseCase: BootstrapUseCase) : ViewModel() {
    fun showConsentManager() {
        bootstrapUseCase()
            .catch { ErrorReporter.report(it) }
            .launchIn(viewModelScope)
    }
}
