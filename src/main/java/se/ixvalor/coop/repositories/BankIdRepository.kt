/*
 * Keeps BankID state in memory for each user: the result of starting an authentication and the
 * access token obtained when a session completes, both keyed by the guid the login manager reports
 * as current. fetchBankIdSessionStatus polls a session and, once it is complete with a grant code,
 * exchanges that code for a token. Token changes are pushed through a behavior subject, and both
 * observe methods re-read the cache for the current user on each signal.
 */
package se.ixvalor.coop.repositories

import app.cache.Cache2
import app.cart4.AccountRepository2
import app.cart4.LoginManager
import app.ixradex.ApiCallAdapter
import app.rxutil.SingleFactory
import auth.identity.BankIdAuthenticateResult
import auth.identity.BankIdProgressState
import auth.identity.BankIdStatusResult
import auth.identity.UserGuid
import io.reactivex.Observable
import io.reactivex.Single
import optional.Optional
import io.reactivex.subjects.BehaviorSubject
import se.ixvalor.network.identityserver.IdentityServerRepository

class BankIdRepository(
    private val identityServerRepository: AccountRepository2,
    private val identityServerApiService: IdentityServerRepository,
    private val userRepository: LoginManager
) {

    /**
     * Keyed per user, so a token stored for one guid is never returned while another user is
     * current.
     */
    private val accessTokens = Cache2<UserGuid, String>()
    /**
     * Carries no data; each emission only tells observers to re-read currentAccessToken.
     */
    private val accessChanges = BehaviorSubject.createDefault(Unit)
    private val authenticateResults = Cache2<UserGuid, BankIdAuthenticateResult>()

    /**
     * Null when no user is current or no token has been stored for that user.
     */
    private val currentAccessToken
        get() = userRepository.currentUser?.let { accessTokens.get(it) }

    /**
     * With no current user the token is dropped and no change is signalled.
     */
    private fun storeAccessToken(token: String) {
        val guid = userRepository.currentUser
        if (guid != null) {
            accessTokens.put(guid, token)
            accessChanges.onNext(Unit)
        }
    }

    /**
     * Unlike clearSession, this also signals accessChanges so observers see the token disappear.
     */
    fun clear() {
        authenticateResults.clear()
        accessTokens.clear()
        accessChanges.onNext(Unit)
    }

    fun clearAuthenticateResults() {
        authenticateResults.clear()
    }

    fun fetchBankIdSessionStatus(orderRef: String): Single<BankIdStatusResult> =
        ApiCallAdapter.adapt(identityServerApiService
            .fetchBankIdStatus(orderRef))
            .flatMap { progressStatus ->
                Single.fromCallable {
                    // Read inside fromCallable, so the guid is the one current when the status
                    // response arrives.
                    val guid = userRepository.currentUser
                    SingleFactory.wrap(if (guid == null) Optional.EmptyOptional else Optional.PresentOptional(guid))
                }.flatMap { userGuidOptional ->
                    val userGuid = userGuidOptional.toNullable()
                    val progress = progressStatus.getProgressState()
                    val authGrantCode = progressStatus.authGrantCode
                    // Example: a status that is not COMPLETE, or a COMPLETE one without a grant
                    // code, is passed through unchanged and no login call is made.
                    val loginResult = if (userGuid == null
                        || progress != BankIdProgressState.COMPLETE
                        || authGrantCode == null) {
                        Single.just(progressStatus)
                    } else {
                        // A completed session's grant code is exchanged for an access token
                        ApiCallAdapter.adapt(identityServerRepository.loginWithGrantCode(authGrantCode))
                            .doOnSuccess {
                                // The started session has been used up, so its cached start
                                // results are dropped before the token is stored.
                                authenticateResults.clear()
                                storeAccessToken(it.accessToken)
                                accessChanges.onNext(Unit)
                            }
                            .map { progressStatus }
                    }
                    loginResult
                }
            }

    val authenticateResult: BankIdAuthenticateResult?
        get() = userRepository.currentUser?.let { authenticateResults.get(it) }

    fun startBankIdSession(): Single<BankIdAuthenticateResult> {
        return ApiCallAdapter.adapt(identityServerApiService.authenticateBankId())
            .doOnSuccess {

                // With no current user the start result is still emitted but not cached, so
                // authenticateResult stays null.
                userRepository.currentUser?.let { guid ->
                    authenticateResults.put(guid, it)
                }
            }
    }

    /**
     * Drops the same caches as clear but emits nothing, so open token observers keep their last
     * value until accessChanges fires again.
     */
    fun clearSession() {
        accessTokens.clear()
        authenticateResults.clear()
    }

    fun observeBankIdAccessToken(): Observable<Optional<String>> {
        return Observable.just(Unit).mergeWith(accessChanges).map<Optional<String>> {
            val token = currentAccessToken
            if (token == null) Optional.EmptyOptional else Optional.PresentOptional(token)
        }
    }

    fun observeHasRecentlyAuthenticated(): Observable<Boolean> {
        return Observable.just(Unit).mergeWith(accessChanges).map {
            currentAccessToken != null
        }
    }

    class BankIdAuthenticationException : RuntimeException()
    class BankIdErrorException : RuntimeException()
    /**
     * These two extend Throwable directly, so handlers catching Exception or RuntimeException do
     * not catch them.
     */
    class BankIdSessionException : Throwable()
    class BankIdVerificationException : Throwable()
}
