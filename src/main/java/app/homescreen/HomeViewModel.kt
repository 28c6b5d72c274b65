/*
 * Turns one user-profile flow into home-screen UI state and logs navigation analytics. userUiState
 * maps each profile to a guest, user or member state, while memberUiState and competeWithUsUiState
 * use flatMapLatest to switch to points or quiz data only for profiles where hasMedmeraAccount()
 * is true. Each StateFlow runs in viewModelScope and keeps its upstream alive for 5 seconds after
 * the last collector leaves, so a brief unsubscribe does not restart it. Remote config supplies
 * the feed flag, the crossword and the campaigns. onAction maps a Destination to one analytics
 * event.
 */
package app.homescreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache.reportError
import app.cart4.RemoteConfigRepository2
import app.factory.MemberQuizUseCase
import app.factory.GetUserProfileUseCase
import app.home.Destination
import app.home.Destination.*
import app.repository2.GetNearestExpiringPointsUseCase
import app.repository2.GetPointsCountUseCase
import app.screen.FirebaseTracker
import analytics.events.NavigationEvent2 as NavigationEvent
import engagements.GetUserEngagementsUseCase
import home.campaign.HomeCampaign
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.rx2.asFlow
import loyalty.PointsExpiration
import se.ixvalor.coop.repositories.BankIdRepository

class HomeViewModel(
    private val remoteConfigRepository: RemoteConfigRepository2,
    getUserProfileUseCase: GetUserProfileUseCase,
    getMemberPointsUseCase: GetPointsCountUseCase,
    getUserEngagementsUseCase: GetUserEngagementsUseCase,
    getNearestExpiringPointsUseCase: GetNearestExpiringPointsUseCase,
    getMemberQuizUseCase: MemberQuizUseCase,
    bankIdRepository: BankIdRepository,
    private val analytics: FirebaseTracker
) : ViewModel() {

    /**
     * Source for all three state flows below. Each collects it separately through its own stateIn.
     */
    private val userProfileFlow = getUserProfileUseCase()

    /**
     * Emits None until the first profile arrives. An error from the profile flow becomes
     * UserState.Error, after which the flow completes and later profiles are not seen.
     */
    val userUiState = userProfileFlow
        .map { profile ->
            when {
                profile == null -> UserState.Guest
                // The member check runs before the user-id check, so a profile that passes both
                // becomes Member, not User.
                profile.hasMedmeraAccount() -> UserState.Member(profile.firstNameToken)
                profile.hasUserId() -> UserState.User(profile.firstNameToken)
                else -> UserState.Guest
            }
        }
        .catch { error -> emit(UserState.Error(error)) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), UserState.None)

    @OptIn(ExperimentalCoroutinesApi::class)
    val memberUiState = userProfileFlow
        .flatMapLatest { profile ->
            if (profile == null || !profile.hasMedmeraAccount()) {
                // Guests and non-members get PointsLoading rather than PointsHidden.
                return@flatMapLatest flowOf<PointsState>(PointsState.PointsLoading)
            }
            flow {
                // Shown first because combine below emits nothing until all three sources have
                // produced a value.
                emit(PointsState.PointsHidden)
                // Each source wraps its values in Result and turns its own error into a failure
                // value, so one failing source still lets combine emit. After that failure the
                // source completes, and combine keeps using the last value it got from that
                // source.
                val points = getMemberPointsUseCase.observePointsCount()
                    .map { Result.success(it) }
                    .catch { emit(Result.failure(it)) }
                val products = getUserEngagementsUseCase()
                    .map { Result.success(it) }
                    .catch { emit(Result.failure(it)) }
                // A null nearest-expiring level becomes Result.success(null), not a failure.
                val expiring = getNearestExpiringPointsUseCase()
                    .map { Result.success(it?.let { level -> PointsExpiration(level.points, level.expiryDate) }) }
                    .catch { emit(Result.failure(it)) }
                // The boolean is true only when engagements loaded and the list is non-empty. A
                // failed load gives false.
                emitAll(
                    combine(points, products, expiring) { p, ed, ep ->
                        PointsState.Success(
                            p,
                            ed.getOrNull()?.isNotEmpty() == true,
                            ep
                        )
                    }
                )
            }
        }
        .catch {
            // Inner errors are already wrapped in Result, so this catch mainly handles errors from
            // the profile flow. It reports the error, emits PointsEmpty, and ends the flow.
            reportError(it)
            emit(PointsState.PointsEmpty)
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), PointsState.PointsHidden)

    @OptIn(ExperimentalCoroutinesApi::class)
    val competeWithUsUiState: StateFlow<CompeteWithUsUiState> = userProfileFlow
        .flatMapLatest { profile ->
            if (profile != null && profile.hasMedmeraAccount()) {
                // Quiz errors are not wrapped, so a failure here reaches the catch below. That
                // catch emits Empty and stops observing later profile changes.
                getMemberQuizUseCase.loadBannerQuiz(profile).map {
                    // homeCrossword is read again on every quiz emission, not fixed when the flow
                    // starts.
                    CompeteWithUsUiState.Success(
                        crossword = remoteConfigRepository.homeCrossword,
                        quiz = it
                    )
                }
            } else {
                flowOf(CompeteWithUsUiState.Loading)
            }
        }
        .catch {
            reportError(it)
            emit(CompeteWithUsUiState.Empty)
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            CompeteWithUsUiState.Failure
        )

    /**
     * Read once when the ViewModel is constructed, unlike campaigns, which is rebuilt on every
     * access.
     */
    val isFeedEnabled = remoteConfigRepository.isHomeEnabled

    /**
     * Converts the RxJava 2 source into a cold Flow, so each collector opens its own subscription.
     */
    val bankIdLinked = bankIdRepository.observeHasRecentlyAuthenticated().asFlow()

    // Built from the remote config on every read
    val campaigns: List<HomeCampaign>
        get() = remoteConfigRepository.homeCampaigns.orEmpty().map { dtoCampaign ->
            HomeCampaign(
                campaignKey = dtoCampaign.campaignKey,
                title = dtoCampaign.title,
                text = dtoCampaign.text,
                imageUrl = dtoCampaign.imageUrl,
                buttonText = dtoCampaign.buttonText,
                deepLink = dtoCampaign.deepLink,
                webLink = dtoCampaign.webLink,
                whiteBackground = dtoCampaign.whiteBackground ?: false
            )
        }

    // ========== For logging ========== //
    fun onAction(destination: Destination) {
        // Destinations with data are matched by type with is, and object destinations by identity.
        // Any destination not listed falls through to else and logs nothing.
        when (destination) {
            LoginWithBankIdDestination -> {
                analytics.logEvent(NavigationEvent.GoToLoginBankid)
            }
            BrivoRoUspDestination -> {
                analytics.logEvent(NavigationEvent.GoToBrivoRo)
            }
            ElveRiaDestination -> {
                analytics.logEvent(NavigationEvent.GoToConnectMembership)
            }
            is CrosswordDestination -> {
                analytics.logEvent(NavigationEvent.GoToCrossword)
            }
            SubmitCrosswordDestination -> {
                analytics.logEvent(NavigationEvent.GoToSubmitCrossword)
            }
            LoginDestination -> {
                analytics.logEvent(NavigationEvent.GoToLoginEmail)
            }
            MyMoneyNavGraphDestination -> {
                analytics.logEvent(NavigationEvent.GoToPaymentCardServices)
            }
            is MyPointsDetailDestination -> {
                analytics.logEvent(NavigationEvent.GoToPointSummary)
            }
            RalvevioNavGraphDestination -> {
                analytics.logEvent(NavigationEvent.GoToRalveVio)
            }
            ProfileDestination -> {
                analytics.logEvent(NavigationEvent.GoToMyProfile)
            }
            SuperquizDestination -> {
                analytics.logEvent(NavigationEvent.GoToSuperquiz)
            }
            is RecipeDetailDestination -> {
                analytics.logEvent(NavigationEvent.GoToRecipeDetail)
            }
            RecipeOverviewDestination -> {
                analytics.logEvent(NavigationEvent.GoToRecipeOverview)
            }
            HandlaDestination -> {
                analytics.logEvent(NavigationEvent.GoToHandla)
            }
            StoreDestination -> {
                analytics.logEvent(NavigationEvent.GoToStore)
            }
            is CampaignDestination -> {
                // The only event that carries data: the campaign id, so each campaign can be told
                // apart in analytics.
                analytics.logEvent(NavigationEvent.Campaign(destination.campaignId))
            }
            else -> {}
        }
    }
}
