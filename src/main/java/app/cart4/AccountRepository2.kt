/*
 * Wraps the identity server calls for login, token refresh, profile loading, password reset,
 * account creation and deletion, and keeps the identity tokens in AppPreferences. Token refresh
 * runs through one shared replayed stream, so callers that subscribe while a refresh is running
 * share a single request. The profile stream combines the logged-in user guid, account
 * invalidations and a local auth-change subject. It switches to a fresh profile fetch on each
 * change and first emits any profile already in the guid-keyed cache. Password reset and user
 * creation each obtain an anonymous token first and then make the real call with it.
 */
package app.cart4

import android.util.Base64
import app.cache.Cache2
import app.cache.ErrorReporter
import app.di.context.AppPreferences
import app.response.ApiResponse
import app.retry.doOnDispose
import app.retry.toSingle
import app.ixradex.ApiCallAdapter
import app.ixradex.startWithMaybe
import auth.identity.IdentityServerAccessTokenResponse
import auth.identity.UserGuid
import auth.identity.UserProfile
import auth.identity.CreateUserResult
import deleteuser.IdentityServerDeleteService
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function3
import javax.inject.Inject
import javax.inject.Singleton
import logging.Logger
import optional.Optional
import optional.toOptional
import org.json.JSONObject
import se.ixvalor.coop.repositories.InvalidIdentityServerRefreshTokenException
import se.ixvalor.coop.repositories.LoginError
import se.ixvalor.coop.repositories.WrongPasswordError
import se.ixvalor.network.identityserver.IdentityServerAuthenticationService
import se.ixvalor.network.identityserver.IdentityServerRepository
import io.reactivex.subjects.BehaviorSubject

/**
 * One instance per scope, so the profile cache, the auth-change subject and the shared refresh
 * stream are shared by every caller.
 */
@Singleton
class AccountRepository2
@Inject
constructor(
  private val identityServerAuthenticationApiService: IdentityServerAuthenticationService,
  private val identityServerApiService: IdentityServerRepository,
  private val identityServerDeleteApi: IdentityServerDeleteService,
  private val userRepository: LoginManager,
  mobileApiAccountRepository: AccountRepository,
  private val preferences: AppPreferences
) {

  // getLoginMethod compares each type string with the first amr entry of the stored access token,
  // and NONE covers any other value, including the empty string returned when no token is stored.
  enum class LoginMethod(val type: String) {
    PASSWORD("pass"), BANK_ID("bankid"), NONE("none");
  }

  // Keyed by user guid and filled only by fetchLoggedInUserProfile; it is read by
  // getCachedUserProfile and as the first emission of userProfiles.
  private val profileCache = Cache2<UserGuid, UserProfile>()

  // Requests an anonymous token and keeps only its access token string; forgottenPassword and
  // createUser call this before their own request.
  private fun fetchAccessToken(): Single<String> =
    ApiCallAdapter.adapt(identityServerAuthenticationApiService.fetchAnonymousToken())
      .map {
        it.accessToken
      }

  // Deferred, so the refresh token is read from preferences at subscription time rather than at
  // construction; replay(1).refCount() makes overlapping subscribers share one upstream request
  // and its outcome.
  private val sharedRefreshAccessTokenSingle: Observable<Unit> = Single.defer { preferences.identityRefreshToken.toOptional().toSingle() }
    .flatMapCompletable { refreshTokenOptional ->
      val refreshToken = refreshTokenOptional.orNull()
      // With no stored refresh token, nothing is sent and the stream still emits Unit and
      // completes.
      if (refreshToken == null) {
        Completable.complete()
      } else {
        val result = identityServerAuthenticationApiService.refreshAccessToken(refreshToken)
          .flatMap { identityServerResponse ->
            when (identityServerResponse) {
              is ApiResponse.Success ->
                Single.just(identityServerResponse.data!!)
              is ApiResponse.Failure -> {
                // A 400 status is taken to mean the refresh token is no longer valid, so both
                // stored tokens are cleared before the error is logged, reported and emitted; any
                // other failure is passed on without touching the stored tokens.
                if (identityServerResponse.error.statusCode == 400) {
                  // Delete stored accessToken and refreshToken in this case
                  preferences.identityAccessToken = null
                  preferences.identityRefreshToken = null
                  val error = InvalidIdentityServerRefreshTokenException(identityServerResponse.error)
                  Logger.e(error, "Fatal error refreshing identity server access token")
                  ErrorReporter.report(error)
                  Single.error(error)
                } else {
                  Single.error(identityServerResponse.error)
                }
              }
            }
          }
          .doOnSuccess { tokens ->
            preferences.identityAccessToken = tokens.accessToken
            // Both tokens are stored on success, so the next refresh uses the newly issued refresh
            // token.
            preferences.identityRefreshToken = tokens.refreshToken
          }
          .ignoreElement()
        result.doOnDispose()
      }
    }
    .andThen(Observable.just(Unit))
    .replay(1)
    .refCount()

  // Takes the middle, payload part of the stored access token, base64url-decodes it, parses it as
  // JSON and returns the first entry of its amr array. For a token "a.b.c", only "b" is decoded.
  // This expects a token with at least two dot-separated parts and an amr array, and returns ""
  // when no token is stored.
  private fun readAuthMethod(): String {
    // Helper function to decode access tokens and read the authentication method used in scope amr
    var authMethod = ""
    preferences.identityAccessToken?.let {
      val jwtBody = it.split(".")[1]
      val decoded = JSONObject(String(Base64.decode(jwtBody, Base64.URL_SAFE), Charsets.UTF_8))
      val array = decoded.getJSONArray("amr")
      authMethod = array.get(0).toString()
    }
    return authMethod
  }

    /**
     * Log in the user.
     *
     * @return success or a failure response indicating the error.
     */
    fun loginWithPassword(username: String, password: String): Single<ApiResponse<IdentityServerAccessTokenResponse>> =
      identityServerAuthenticationApiService.loginWithPassword(username, password)

    /**
     * Fetches and stores the currently logged in user's profile.
     */
    internal fun fetchLoggedInUserProfile(): Single<UserProfile> =
      ApiCallAdapter.adapt(identityServerApiService.fetchUser2())
        .doOnSuccess { userProfile ->
          val currentUser = userRepository.currentUser
          // The profile is cached only while a current user exists, under that user's guid.
          if (currentUser != null) {
            profileCache.put(currentUser, userProfile)
          }
        }

    // Completes once the shared refresh finishes, discarding its Unit emission; errors from a
    // failed refresh pass through.
    fun refreshAccessTokenCompletable(): Completable =
      sharedRefreshAccessTokenSingle.ignoreElements()

    // Completes when the reset request succeeds, discarding its response body.
    fun forgottenPassword(username: String): Completable =
      fetchAccessToken().flatMapCompletable { anonymousToken: String ->
        ApiCallAdapter.adapt(
            identityServerApiService.requestForgottenPassword(username, anonymousToken)
          ).ignoreElement()
      }

    /**
     * Returns the cached user profile for the current logged-in user.
     *
     * @return the UserProfile, or null if none available
     */
    fun getCachedUserProfile(): UserProfile? {
      val guid = userRepository.currentUser
      // Without a current user there is no cache key, so null is returned.
      return if (guid != null) {
        profileCache.get(guid)
      } else {
        null
      }
    }

    /**
     * Clears a currently active profile cache.
     */
    fun clearProfileCache() {
      profileCache.clear()
    }

    // Checks for a current user, while isFullyLoggedIn below checks for a saved username instead.
    fun isUserLoggedIn(): Boolean = userRepository.hasCurrentUser
    fun isFullyLoggedIn(): Boolean = userRepository.hasSavedUsername

    // Reads the token once, when this is called, and emits a single value; it does not update when
    // the tokens change later.
    fun getLoginMethod(): Observable<LoginMethod> {
      val loginMethod = when (readAuthMethod()) {
        LoginMethod.BANK_ID.type -> {
          LoginMethod.BANK_ID
        }
        LoginMethod.PASSWORD.type -> {
          LoginMethod.PASSWORD
        }
        else -> {
          LoginMethod.NONE
        }

      }
      return Observable.just(loginMethod)
    }

    // Starts with a value so that combineLatest below can emit before notifyAuthChanged is ever
    // called.
    private val authState = BehaviorSubject.createDefault(Unit)

    /**
     * Observes the logged in status of the user, as well as retrieves and caches
     * their user profile.
     */
    val userProfiles: Observable<Optional<UserProfile>> = Observable.combineLatest(
      userRepository.observeLoggedInUserGuid().distinctUntilChanged(),
      Observable
        .just(Unit)
        .mergeWith(mobileApiAccountRepository.invalidations),
      authState,
      Function3<Optional<UserGuid>, Unit, Unit, Optional<UserGuid>> { userGuidOptional, _, _ ->
        userGuidOptional
      }
    )
      .switchMap<Optional<UserProfile>> { userGuidOptional: Optional<UserGuid> ->
        val userGuid = userGuidOptional.orNull()
        // startWithMaybe emits the cached profile first when one exists and then the fetched one.
        // switchMap drops an earlier fetch when the guid changes, an invalidation arrives or
        // notifyAuthChanged is called.
        if (userGuid != null) {
          fetchLoggedInUserProfile().toObservable().startWithMaybe(
            { profileCache.get(userGuid) }
          ).map { userProfile ->
            Optional.PresentOptional(userProfile)
          }
        } else {
          // When no user is logged in, an empty Optional is emitted and no fetch is made.
          Observable.just(Optional.EmptyOptional)
        }
      }
      .replay(1)
      .refCount()

    // Re-triggers the profile fetch even when the guid is unchanged, since distinctUntilChanged
    // applies only to the guid stream.
    fun notifyAuthChanged() {
      authState.onNext(Unit)
    }

    // Reads the refresh token at subscription time and completes without a request when none is
    // stored; the stored tokens are left as they are.
    fun revokeRefreshToken(): Completable {
      return Single.defer { preferences.identityRefreshToken.toOptional().toSingle() }
        .flatMapCompletable { refreshTokenOptional ->
          refreshTokenOptional.orNull()?.let { refreshToken ->
            identityServerAuthenticationApiService.revokeRefreshToken(refreshToken).ignoreElement()
          } ?: Completable.complete()
        }
    }

    fun createUser(
      username: String,
      password: String,
      captcha: Boolean,
      acceptedTerms: Boolean
    ): Single<CreateUserResult> {
      return fetchAccessToken()
        .flatMap { anonymousToken ->
          ApiCallAdapter.adapt(
              identityServerApiService.createUser2(username, password, captcha, acceptedTerms, anonymousToken)
            )
        }
    }

    /**
     * Deletes the user with access token
     */
    fun deleteUserWithToken(token: String): Single<Unit> {
      // A Success response becomes Unit and a Failure becomes an error carrying the response's
      // error.
      return identityServerDeleteApi.deleteUser(token)
        .flatMap { identityServerResponse ->
          when (identityServerResponse) {
            is ApiResponse.Success ->
              Single.just(Unit)
            is ApiResponse.Failure -> {
              Single.error(identityServerResponse.error)
            }
          }
        }
    }

    // Logs in with a limited scope to obtain a token and then deletes the account with it, sent as
    // "Bearer " followed by the token. A 400 login failure becomes WrongPasswordError and any
    // other failure becomes LoginError.
    fun deleteUserAccount(userName: String, password: String): Single<Unit> {
      return identityServerAuthenticationApiService.loginWithLimitedScope(userName, password)
        .flatMap { identityServerResponse: ApiResponse<IdentityServerAccessTokenResponse> ->
          when (identityServerResponse) {
            is ApiResponse.Success -> {
              deleteUserWithToken("Bearer ${identityServerResponse.data!!.accessToken}")
            }
            is ApiResponse.Failure -> {
              if (identityServerResponse.error.statusCode == 400) {
                Single.error(WrongPasswordError(identityServerResponse.error))
              } else {
                Single.error(LoginError(identityServerResponse.error))
              }
            }
          }
        }
    }

    // Passes the response straight through; nothing is stored here, unlike the token refresh.
    fun loginWithAuthCode(code: String, redirect: String): Single<ApiResponse<IdentityServerAccessTokenResponse>> {
      return identityServerAuthenticationApiService.authorizeWithCode(code, redirect)
    }

    fun loginWithGrantCode(grantCode: String): Single<ApiResponse<IdentityServerAccessTokenResponse>> {
      return identityServerAuthenticationApiService.authorizeWithGrantCode(grantCode)
    }
  }
