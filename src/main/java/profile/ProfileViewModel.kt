/*
 * Exposes the profile screen state as a StateFlow derived from the user profile stream, alongside
 * a feature flag flow, a BankID flow adapted from RxJava, and a logout action. Each new profile
 * emission cancels the previous inner flow through flatMapLatest and picks a state from the
 * profile. An upstream error makes the stream emit Loading and then complete.
 */
package profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart4.FeatureFlagRepository
import app.cart4.LoginManager
import engagements.GetPrimaryEngagementAccountUseCase
import engagements.GetUserEngagementsUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.rx2.asFlow
import app.cache.ErrorReporter
import app.retry.RxFunctions
import se.ixvalor.coop.repositories.BankIdRepository
import app.factory.GetUserProfileUseCase
import kotlin.time.Duration.Companion.seconds

/**
 * ViewModel for the Profile screen.
 * Uses flatMapLatest to react to profile changes from [GetUserProfileUseCase].
 *
 * Flow:
 * 1. If the profile has a member account -> combine engagements with the primary account.
 * 2. Else if the profile has a user id -> Restricted.
 * 3. Otherwise -> Unavailable.
 *
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ProfileViewModel(
    getUserProfileUseCase: GetUserProfileUseCase,
    getUserEngagementsUseCase: GetUserEngagementsUseCase,
    getPrimaryEngagementAccountUseCase: GetPrimaryEngagementAccountUseCase,
    bankIdRepository: BankIdRepository,
    featureFlagRepository: FeatureFlagRepository,
    private val userRepository: LoginManager,
) : ViewModel() {
    val featureFlagFlow: Flow<Boolean> = featureFlagRepository.enabledFlag


    /**
     * The state starts as Idle until the first upstream emission. Sharing keeps the upstream alive
     * for 5 seconds after the last subscriber leaves, so a short gap between subscribers does not
     * restart the profile, engagements and account queries.
     */
    val userProfileUiState: StateFlow<ProfileUiState> =
        getUserProfileUseCase()
            .flatMapLatest { profile ->
                when {
                    // The combined state emits only after both flows have emitted at least once.
                    // After that, a new value from either flow rebuilds the content with the
                    // latest pair; for example, an empty engagements list gives hasEngagements
                    // false.
                    profile?.hasMedmeraAccount() == true -> combine(
                        getUserEngagementsUseCase(),
                        getPrimaryEngagementAccountUseCase(),
                    ) { engagements, primaryAccountInfo ->
                        ProfileUiState.ProfileContent(
                            engagements.isNotEmpty(),
                            primaryAccountInfo.balance,
                            primaryAccountInfo.displayName,
                            primaryAccountInfo.daysSinceLastFetched,
                        )
                    }
                    // A null profile makes both safe-call checks false, so it falls through to
                    // Unavailable.
                    profile?.hasUserId() == true -> flowOf(ProfileUiState.Restricted)
                    else -> flowOf(ProfileUiState.Unavailable)
                }
            }
            .catch { emit(ProfileUiState.Loading) }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5.seconds.inWholeMilliseconds),
                initialValue = ProfileUiState.Idle,
            )

    /**
     * Each collector of this flow subscribes separately to the repository's observable.
     */
    val bankIdLinked = bankIdRepository.observeHasRecentlyAuthenticated().asFlow()

    /**
     * The logout work runs on the IO scheduler and results are observed on the main thread.
     * Success does nothing, and any error is passed to the error reporter.
     */
    fun logout() {
        userRepository
            .logout()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RxFunctions.noOpAction()) {
                ErrorReporter.report(it)
            }
    }
}
