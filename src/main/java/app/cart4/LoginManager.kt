/*
 * Handles sign-in, sign-out and session state by combining the identity-server repository with
 * values kept in AppPreferences. Each login path requests tokens, turns failures into LoginError
 * and stores the tokens. It then fetches the profile and writes its ids to preferences before
 * starting a background user-summary download. The login-state observers read preferences streams
 * rather than calling repositories. Both repositories are dagger Lazy, so they are resolved only
 * when a method first calls get().
 */
package app.cart4

import dagger.Lazy
import auth.identity.IdentityServerAccessTokenResponse
import auth.identity.UserGuid
import auth.identity.UserProfile
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import app.di.context.AppPreferences
import app.cache.ErrorReporter
import app.retry.RxFunctions
import app.repository.UserSummaryRepository
import optional.Optional

class LoginManager(
    private val preferences: AppPreferences,
    private val userManager: UserSummaryRepository,
    private val mobileApiAccountRepository: Lazy<AccountRepository>,
    private val identityServerRepository: Lazy<AccountRepository2>
) {

    /**
     * Value is read only when the instance is created.
     */
    val isSessionEmpty = preferences.getDyIdCookie().isNullOrEmpty()

    /**
     * Logs out the user from the app.
     */
    fun logout(): Completable {
        // Preferences are cleared as soon as logout() is called, before the returned revoke
        // Completable is subscribed, so a failed revoke still leaves the local session cleared.
        preferences.userId = null
        preferences.userManagementGuid = null
        preferences.setUserMemberId(null)
        preferences.setRichRelevanceRcs(null)
        preferences.identityAccessToken = null
        preferences.identityRefreshToken = null
        return identityServerRepository.get().revokeRefreshToken()
    }

    /**
     * Observes if user is logged in or out.
     */
    fun observeIsLoggedIn(): Observable<Boolean> =
        observeLoggedInUserGuid().map(LoggedInPredicate).distinctUntilChanged()

    /**
     * Observes the logged in user
     */
    fun observeLoggedInUserGuid(): Observable<Optional<UserGuid>> =
        preferences.observeUserId().distinctUntilChanged()

    /**
     * Observes the logged in user's id
     */
    fun observeLoggedInUserId(): Observable<Optional<Int>> =
        observeIsLoggedIn().distinctUntilChanged().switchMap { isLoggedIn ->
            if (isLoggedIn) {
                // switchMap disposes this inner stream when the login state changes, so no id from
                // it is forwarded after logout.
                observeUserId()
            } else {
                // A logged-out state always maps to an empty id, whatever user id is stored.
                Observable.just(Optional.EmptyOptional)
            }
        }

    /**
     * Observes user id
     */
    fun observeUserId(): Observable<Optional<Int>> =
        preferences.observeUserIdOrToken().distinctUntilChanged()

    /**
     * Gets user id of currently logged in user
     */
    val savedUserId: Int? get() = preferences.userId

    /**
     * Gets current logged in user guid
     */
    val currentUser: UserGuid? get() = preferences.userManagementGuid

    val hasCurrentUser: Boolean get() = currentUser != null

    /**
     * A missing medmeraId is stored as an empty string in updateUserAccount, which reads here as
     * no saved username.
     */
    val hasSavedUsername: Boolean get() = !preferences.getUserMemberId().isNullOrEmpty()

    fun login(username: String, password: String): Single<UserProfile> {
        // lastEmail is written as soon as login is called, even if the request later fails.
        preferences.lastEmail = username
        // LoginResultMapper makes an ApiResponse.Failure fail the chain with LoginError, so only a
        // success reaches storeLoginTokens.
        return identityServerRepository.get().loginWithPassword(username, password).flatMap(LoginResultMapper).doOnSuccess {
            // The tokens are stored before andThen subscribes to updateUserAccount, so the profile
            // fetch runs only after they are saved.
            storeLoginTokens(it)
        }.ignoreElement().andThen(updateUserAccount())
    }

    fun loginWithBankId(code: String, redirect: String): Completable {
        // Follows the same sequence as login, but the profile is dropped and only completion or
        // error is reported.
        return identityServerRepository.get().loginWithAuthCode(code, redirect).flatMap(BankIdResultMapper).doOnSuccess {
            storeLoginTokens(it)
        }.ignoreElement().andThen(updateUserAccount().ignoreElement())
    }

    /**
     * On success, saves the guid, the member id and the numeric user id. It then starts
     * downloadUserInfo without waiting, so a download failure is logged and reported but never
     * fails this Single.
     */
    private fun updateUserAccount(): Single<UserProfile> {
        return identityServerRepository.get().fetchLoggedInUserProfile().doOnSuccess { user ->
            preferences.userManagementGuid = UserGuid(user.guid)
            preferences.setUserMemberId(user.medmeraId?.toString() ?: "")
            preferences.userId = user.userId
            // Runs detached from the returned Single, after the ids above are written.
            downloadUserInfo().subscribe(RxFunctions.noOpAction()) {
                timber.log.Timber.e(it, "Error downloading user info")
                ErrorReporter.report(it)
            }
        }

    }

    fun registerAccount(email: String, password: String, acceptNewsLetters: Boolean, isCompany: Boolean): Completable =
        identityServerRepository.get().createUser(email, password, isCompany, acceptNewsLetters).ignoreElement()

    fun verifyEmailToken(token: String): Single<Unit> =
        identityServerRepository.get().deleteUserWithToken(token)

    fun verifyCredentials(username: String, password: String): Single<Unit> =
        identityServerRepository.get().deleteUserAccount(username, password)


    /**
     * Takes only the current value of the user id stream, and firstOrError fails if the stream
     * completes without one. When an id is present, it fetches the summary, refreshes the member
     * id and saves the summary under that id. When no id is present, it completes at once.
     */
    fun downloadUserInfo(): Completable = observeUserId()
        .firstOrError()
        .flatMapCompletable { userIdOptional ->
            val userId = userIdOptional.value
            if (userId != null) {
                mobileApiAccountRepository.get()
                    .fetchUserSummary()
                    .flatMapCompletable {
                        preferences.setUserMemberId(it.medmeraId?.toString() ?: "")
                        userManager.saveUserSummary(userId, it)
                    }
            } else {
                Completable.complete()
            }
        }

    fun requestPasswordReset(username: String): Completable = identityServerRepository.get().forgottenPassword(username)

    /**
     * Save tokens that we get from login to device preferences
     */
    private fun storeLoginTokens(response: IdentityServerAccessTokenResponse) {
        preferences.identityAccessToken = response.accessToken
        preferences.identityRefreshToken = response.refreshToken
    }
}
