/*
 * Runs startup work once consent allows it. invoke first calls the analytics tracker's
 * getAnalytics, then watches consent. When acceptance is needed, it follows the consent manager's
 * state and counts only Idle as granted; otherwise it continues at once. Each true value makes
 * flatMapLatest start bootstrap, and a newer consent value cancels a bootstrap still running.
 * bootstrap sets analytics collection and, when no session cookie is stored, posts a choose
 * request for the startup screen, which may be followed by a mobile app event.
 */
package bootstrap

import app.cache.ErrorReporter
import app.cart4.ConsentManagerRepository
import app.cart4.SearchOutcome as ConsentState
import app.cart4.DynamicYieldEvents
import app.cart4.ProductRepository
import app.cart4.RemoteConfigRepository2
import app.cart4.LoginManager as UserRepository
import app.di.context.AppPreferences
import app.screen.FirebaseTracker
import app.screen.Screen
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow
import se.ixvalor.network.search.Page

class BootstrapUseCase(
    private val consentManager: ConsentManagerRepository,
    private val coopFirebaseAnalytics: FirebaseTracker,
    private val coopPreferences: AppPreferences,
    private val productRepository: ProductRepository,
    private val remoteConfigRepository: RemoteConfigRepository2,
    private val userRepository: UserRepository,
    private val eventRepository: DynamicYieldEvents,
) {
    /**
     * Does bootstrapping according to the application state.
     */
    operator fun invoke(): Flow<Unit> {
        initAnalytics()
        return consentFlow()
        .flatMapLatest { if (it) bootstrap() else flowOf(Unit) }
    }

    private fun initAnalytics() {
        coopFirebaseAnalytics.getAnalytics()
    }

    private fun consentFlow(): Flow<Boolean> {
        return if (consentManager.needsAcceptance())
            consentManager.state.map { it == ConsentState.Idle }
        else
            flowOf(true)
    }

    private fun bootstrap(): Flow<Unit> {
        applyAnalyticsConsent()
        return fetchDynamicContent()
    }

    private fun fetchDynamicContent(): Flow<Unit> {
        val dySessionCookie = coopPreferences.getDySessionCookie()
        return when {
            // Only a null or empty cookie triggers the request; any stored cookie skips it.
            dySessionCookie.isNullOrEmpty() -> {
                productRepository
                    .postChoose(
                        Page.PageType.OTHER,
                        Screen.Startup()
                        .screenName,
                        null,
                        null,
                        null,
                        true
                    )
                    .doOnError(ErrorReporter::report)
                    .flatMapObservable { loadEventsIfUser() }
                    .asFlow()
            }
            else -> flowOf(Unit)
        }
    }

    private fun loadEventsIfUser(): Observable<Unit> {
        // The event is posted only when the session is empty; otherwise one Unit is emitted.
        return if (userRepository.isSessionEmpty)
            eventRepository.postMobileAppEvent2()
        else Observable.just(Unit)
    }

    private fun applyAnalyticsConsent() {
        // Collection is turned off when the consent manager is enabled remotely and measurement
        // consent is missing; otherwise it follows the remote analytics flag.
        if (isRemoteConfigEnabled() && !consentManager.hasMeasureConsent()) {
            coopFirebaseAnalytics.setCollectionEnabled(false)
        } else {
            coopFirebaseAnalytics.setCollectionEnabled(remoteConfigRepository.isGoogleAnalyticsEnabled)
        }
    }

    private fun isRemoteConfigEnabled(): Boolean {
        return remoteConfigRepository.isConsentManagerEnabled
    }
}
