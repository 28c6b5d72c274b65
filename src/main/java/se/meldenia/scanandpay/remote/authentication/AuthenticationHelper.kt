package se.meldenia.scanandpay.remote.authentication

import android.util.Base64
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject
import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.store.mcp.data.persistence.dao.MCPDiscountDao
import se.meldenia.scanandpay.store.mcp.data.persistence.dao.MCPProductDao
import se.meldenia.scanandpay.store.mcp.data.persistence.dao.MCPReceiptDao
import se.meldenia.scanandpay.util.Analytics
import se.meldenia.scanandpay.util.ScanAndPayLog
import se.meldenia.scanandpay.util.SecurityHelper
import se.meldenia.scanandpay.util.extensions.safeLet
import java.nio.charset.StandardCharsets
import java.util.Date
import java.util.concurrent.TimeUnit

class AuthenticationHelper(
    private val securityHelper: SecurityHelper,
    private val authenticationConnection: AuthenticationConnection,
    private val MCPDiscountDao: MCPDiscountDao,
    private val MCPProductDao: MCPProductDao,
    private val MCPReceiptDao: MCPReceiptDao,
    private val analytics: Analytics
) {

    companion object {
        private val TAG: String = AuthenticationHelper::class.java.simpleName
        const val COOP_AUTHENTICATION_STATUS_POLL_INTERVAL = 2000L
    }

    private var authenticationStopped: Boolean = false
    private var qrAuthenticationStopped: Boolean = false
    private var latestAutoStartToken: String? = null
    private var latestOrderRef: String? = null
    private var latestCoopIdToken: String? = null
    private var latestGoogleIdToken: String? = null
    private var latestCoopAccessToken: CoopAccessToken? = null
    private var latestCoopAccessTokenExpiry: Date? = null
    private val coopAccessTokenMutex = Mutex()
    private val googleIdTokenMutex = Mutex()

    val forceLogoutPublisher: PublishSubject<Int> = PublishSubject.create()

    fun clearMemoryCache() {
        latestOrderRef = null
        latestAutoStartToken = null
        latestCoopIdToken = null
        latestGoogleIdToken = null
        latestCoopAccessToken = null
        latestCoopAccessTokenExpiry = null
    }

    fun clearAccessToken() {
        latestCoopAccessToken = null
        latestCoopAccessTokenExpiry = null
    }

    private fun clearUserData() {
        securityHelper.storedCoopRefreshToken = null
        securityHelper.storedGoogleRefreshToken = null
        securityHelper.storedIsCoopLoyaltyMember = null
        securityHelper.storedName = null
        securityHelper.storedAge = null
        securityHelper.storedMmkId = null
    }

    /**
     * Runs asynchronously, so logout returns before the receipt tables are emptied. Discounts and
     * products are deleted before the receipt itself.
     */
    fun clearReceipt() {
        // Deletes the stored receipt data in the background, failures are ignored
        GlobalScope.launch(Dispatchers.IO) {
            try {
                MCPDiscountDao.synDeleteAll()
                MCPProductDao.synDeleteAll()
                MCPReceiptDao.synDelete()
            } catch (exception: Exception) {
            }
        }
    }

    /**
     * ORDERED requires both the order ref and the auto-start token, which are set together on a
     * successful order.
     */
    val bankIdOrderState: AuthenticationHelper.BankIdOrderState
        get() = if (latestOrderRef != null && latestAutoStartToken != null) AuthenticationHelper.BankIdOrderState.ORDERED else AuthenticationHelper.BankIdOrderState.NOT_ORDERED

    /**
     * Every return clears the in-memory token once it has expired or has no expiry, so callers get
     * either a token that is valid at this moment or null.
     */
    suspend fun getCoopAccessToken(): AuthenticationHelper.CoopAccessToken? {
        coopAccessTokenMutex.withLock {
            if (coopAccessTokenIsValid()) {
                return latestCoopAccessToken
            }

            ScanAndPayLog.debugLog(
                TAG,
                "No available expiry date for coopAccessToken, or it's in the past, clear memory and return null"
            )

            clearAccessToken()
            return null
        }
    }

    val coopAccessTokenType: CoopAccessTokenType?
        get() = latestCoopAccessToken?.coopAccessTokenType

    /**
     * A token counts as valid only when both the token and its expiry are set and the current time
     * is strictly before the expiry.
     */
    fun coopAccessTokenIsValid(): Boolean {
        val expiry = latestCoopAccessTokenExpiry?.time ?: return false
        val now = Date().time
        return latestCoopAccessToken != null && now < expiry
    }

    suspend fun getGoogleIdToken(): String? {
        googleIdTokenMutex.withLock {
            return latestGoogleIdToken
        }
    }

    data class UserState(var name: String?, var authenticationState: AuthenticationState)

    /**
     * Derived from persisted values on every access: a Coop refresh token means a BankID login,
     * with loyalty taken from the stored flag, defaulting to false. A Google refresh token alone
     * means a guest login. The stored name is returned whatever the state.
     */
    val userState: UserState
        get() {
            val coopToken = securityHelper.storedCoopRefreshToken
            val googleToken = securityHelper.storedGoogleRefreshToken
            val storedIsCoopLoyaltyMember = securityHelper.storedIsCoopLoyaltyMember ?: false

            val coopName = securityHelper.storedName

            val state = when {
                coopToken != null -> {
                    if (storedIsCoopLoyaltyMember) AuthenticationState.LOGGED_IN_BANK_ID_COOP_LOYALTY else AuthenticationState.LOGGED_IN_BANK_ID
                }
                googleToken != null -> AuthenticationState.LOGGED_IN_GUEST
                else -> AuthenticationState.LOGGED_OUT
            }

            return UserState(coopName, state)
        }

    fun isLoggedIn(): Boolean {
        // A guest login does not count as logged in here, yet isLoggedOut is also false for
        // guests.
        return userState.authenticationState == AuthenticationState.LOGGED_IN_BANK_ID || userState.authenticationState == AuthenticationState.LOGGED_IN_BANK_ID_COOP_LOYALTY
    }

    fun isLoggedOut(): Boolean {
        return userState.authenticationState == AuthenticationState.LOGGED_OUT
    }

    fun logout() {
        analytics.setUserProperties(false)
        clearMemoryCache()
        clearUserData()
        clearReceipt()
    }

    /**
     * Observers of forceLogoutPublisher are notified only after all data has been cleared.
     */
    fun logout(reason: Int) {
        logout()
        forceLogoutPublisher.onNext(reason)
    }

    enum class BankIdOrderState {
        NOT_ORDERED, ORDERED
    }

    enum class AuthenticationState {
        LOGGED_OUT, LOGGED_IN_BANK_ID_COOP_LOYALTY, LOGGED_IN_BANK_ID, LOGGED_IN_GUEST
    }

    data class CoopAccessToken(
        val coopAccessTokenType: CoopAccessTokenType,
        val token: String
    )

    enum class CoopAccessTokenType {
        NEW, REFRESHED
    }

    /**
     * Without a Coop ID token from a completed BankID login, all cached order and token state is
     * dropped and the call fails.
     */
    fun federateCoopSignInToGoogle(): Completable {
        val coopIdToken = latestCoopIdToken
        return if (coopIdToken != null) {
            federateCoopSignInToGoogle(coopIdToken)
        } else {
            clearMemoryCache()
            Completable.error(ScanAndPayException.CoopGoogleSignInException)
        }
    }

    /**
     * The order ref is cleared first, so bankIdOrderState reports NOT_ORDERED until the new order
     * succeeds. An empty ssn is sent as is.
     */
    fun orderBankIdLogin(ssn: String = ""): Completable {
        return Completable.create { emitter ->
            latestOrderRef = null

            authenticationConnection.coopSignIn(ssn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { coopAuthOrderResult ->
                        latestAutoStartToken = coopAuthOrderResult.autoStartToken
                        latestOrderRef = coopAuthOrderResult.orderRef
                        emitter.onComplete()
                    },
                    onError = { exception ->
                        clearMemoryCache()
                        emitter.onError(exception)
                    }
                )
        }
    }

    fun reviewLogin(userName: String, password: String): Completable {
        return Completable.create { emitter ->
            authenticationConnection.reviewSignIn(userName, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = {
                        decodeIdToken(it)
                        emitter.onComplete()
                    },
                    onError = { exception ->
                        logout()
                        emitter.onError(exception)
                    }
                )
        }
    }

    fun startAuthentication(): Completable {
        return Completable.create { emitter ->
            authenticationStopped = false

            // Polling requires both the auto-start token and the order ref. If either is missing,
            // the Completable fails immediately.
            safeLet(latestAutoStartToken, latestOrderRef) { latestAutoStartToken, latestOrderRef ->
                GlobalScope.launch {
                    // Polls every COOP_AUTHENTICATION_STATUS_POLL_INTERVAL ms, 2000, so the first
                    // status request goes out about 2 s after subscription. takeUntil checks the
                    // stop flag after each tick, so one more request may still be in flight after
                    // stopAuthentication.
                    Observable.interval(COOP_AUTHENTICATION_STATUS_POLL_INTERVAL, TimeUnit.MILLISECONDS)
                        .takeUntil { authenticationStopped }
                        .flatMap { authenticationConnection.coopGetStatus(latestAutoStartToken, latestOrderRef).toObservable() }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onNext = { coopAuthStatusResult ->
                                if (coopAuthStatusResult != null) {
                                    when (coopAuthStatusResult.status) {
                                        AuthenticationConstants.AUTH_STATUS_PENDING_MESSAGE -> {
                                            // BankID is pending signing, nothing to do. Keep on polling
                                        }
                                        AuthenticationConstants.AUTH_STATUS_USER_SIGN_MESSAGE -> {
                                            // User has scanned QR code or signed in personal BankID client application,
                                            // nothing to do. Keep on polling
                                        }
                                        AuthenticationConstants.AUTH_STATUS_FAILED_MESSAGE -> {
                                            // Bank ID ordering failed, terminate polling and reset latest autoStartToken and order ref
                                            clearMemoryCache()

                                            // Stop polling and inform the view that we've failed.
                                            stopAuthentication()
                                            emitter.onError(ScanAndPayException.CoopBankIdOrderFailed)
                                        }
                                        AuthenticationConstants.AUTH_STATUS_COMPLETE_MESSAGE -> {
                                            analytics.setUserProperties(true)
                                            latestCoopIdToken = coopAuthStatusResult.idToken
                                            decodeIdToken(coopAuthStatusResult.idToken)
                                            coopAuthStatusResult.refreshToken?.let { newRefreshToken ->
                                                securityHelper.storedCoopRefreshToken = newRefreshToken
                                            }

                                            // The access token and its expiry are stored only as a
                                            // pair. A partial response leaves any earlier token
                                            // untouched.
                                            if (coopAuthStatusResult.accessToken != null && coopAuthStatusResult.accessTokenExpiry != null) {
                                                latestCoopAccessToken =
                                                    CoopAccessToken(CoopAccessTokenType.NEW, coopAuthStatusResult.accessToken)
                                                latestCoopAccessTokenExpiry = coopAuthStatusResult.accessTokenExpiry
                                            }

                                            // Stop polling and inform the view that we've successfully logged in.
                                            stopAuthentication()

                                            emitter.onComplete()
                                        }
                                        else -> {
                                            // Should never happen
                                            // Polling will continue until stopped or new status is provided
                                        }
                                    }
                                } else { // coopAuthStatus is null. Error has occurred
                                    clearMemoryCache()
                                    stopAuthentication()
                                    emitter.onError(ScanAndPayException.CoopGetStatusException)
                                }
                            },
                            onComplete = {
                            },
                            onError = { exception ->
                                clearMemoryCache()
                                stopAuthentication()
                                emitter.onError(exception)
                            }
                        )
                }
            }
                ?: run {
                    // The error is emitted before the cache is cleared, so a subscriber reacting
                    // synchronously still sees the old order state.
                    emitter.onError(ScanAndPayException.CoopGetStatusException)
                    clearMemoryCache()
                }
        }
    }

    /**
     * Unlike startAuthentication, this does not reset either stop flag. Once
     * stopPollingForScannedQrCode or stopAuthentication has been called, a later call stops after
     * its first tick.
     */
    fun startPollingForScannedQrCode(): Completable {
        return Completable.create { emitter ->

            safeLet(latestAutoStartToken, latestOrderRef) { latestAutoStartToken, latestOrderRef ->
                GlobalScope.launch {
                    Observable.interval(COOP_AUTHENTICATION_STATUS_POLL_INTERVAL, TimeUnit.MILLISECONDS)
                        .takeUntil { qrAuthenticationStopped || authenticationStopped }
                        .flatMap { authenticationConnection.coopGetStatus(latestAutoStartToken, latestOrderRef).toObservable() }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onNext = { coopAuthStatusResult ->
                                if (coopAuthStatusResult != null) {
                                    when (coopAuthStatusResult.status) {
                                        AuthenticationConstants.AUTH_STATUS_PENDING_MESSAGE -> {
                                            // BankID is pending signing, nothing to do. Keep on polling
                                        }
                                        AuthenticationConstants.AUTH_STATUS_USER_SIGN_MESSAGE -> {
                                            // User has scanned QR code or signed in personal BankID client application,
                                            // nothing to do. Keep on polling
                                        }
                                        AuthenticationConstants.AUTH_STATUS_FAILED_MESSAGE -> {
                                            // Bank ID ordering failed, terminate polling and reset latest autoStartToken and order ref
                                            clearMemoryCache()

                                            // Stop polling and inform the view that we've failed.
                                            stopPollingForScannedQrCode()
                                            emitter.onError(ScanAndPayException.CoopBankIdOrderFailed)
                                        }
                                        // Only the ID token and the decoded claims are stored
                                        // here. The refresh token, access token and analytics flag
                                        // are not updated on this path.
                                        AuthenticationConstants.AUTH_STATUS_COMPLETE_MESSAGE -> {
                                            latestCoopIdToken = coopAuthStatusResult.idToken
                                            decodeIdToken(coopAuthStatusResult.idToken)

                                            // Stop polling and inform the view that we've successfully logged in.
                                            stopPollingForScannedQrCode()

                                            emitter.onComplete()
                                        }
                                        else -> {
                                            // Should never happen
                                            // Polling will continue until stopped or new status is provided
                                        }
                                    }
                                } else { // coopAuthStatus is null. Error has occurred
                                    clearMemoryCache()
                                    stopPollingForScannedQrCode()
                                    emitter.onError(ScanAndPayException.CoopGetStatusException)
                                }
                            },
                            onComplete = {
                            },
                            onError = { exception ->
                                clearMemoryCache()
                                stopPollingForScannedQrCode()
                                emitter.onError(exception)
                            }
                        )
                }
            }
                ?: run {
                    emitter.onError(ScanAndPayException.CoopGetStatusException)
                    clearMemoryCache()
                }
        }
    }

    fun stopAuthentication() {
        authenticationStopped = true
    }

    fun stopPollingForScannedQrCode() {
        qrAuthenticationStopped = true
    }

    private fun resetStopPollingVariables() {
        qrAuthenticationStopped = false
        authenticationStopped = false
    }

    /**
     * If no order exists, the null token is interpolated as the text "null". The function itself
     * never returns null.
     */
    fun getBankIdQrCodeUrl(): String? {
        return "bankid:///?autostarttoken=$latestAutoStartToken"
    }

    fun getBankIdUrl(): String? {
        return "bankid://autostarttoken=$latestAutoStartToken&redirect=scanandpay://bankid-return"
    }

    /**
     * Returns early whenever a Google ID token is cached, even for a BankID session, so the
     * refresh only runs when that token is absent.
     */
    fun refreshAuthenticationIfNeeded(){
        if(latestGoogleIdToken != null) return

        refreshAuthentication().subscribeBy(
            onError = {
                if(it is ScanAndPayException.InvalidTokenResponseException){
                    // Only an invalid token leads to a forced-logout signal. Other refresh errors
                    // are dropped silently.
                    forceLogoutPublisher.onNext(1)
                }
            },
            onComplete = { }
        )
    }

    /**
     * Refresh failures are swallowed here, and the result is whatever valid access token remains
     * in memory. Null means no usable token. blockingAwait blocks the calling thread, not just the
     * coroutine, so this must not run on the main thread.
     */
    private suspend fun refreshToken(): String? {
        try {
            refreshAuthentication().blockingAwait()
        } catch (exception: ScanAndPayException.InvalidTokenResponseException){
            // An invalid refresh token is reported to observers with reason 1, but stored
            // credentials are not cleared here.
            forceLogoutPublisher.onNext(1)
        } catch (exception: Exception){
            ScanAndPayLog.errorLog(TAG, "refreshToken", exception)
        }
        val refreshedAccessToken = getCoopAccessToken()

        return refreshedAccessToken?.token
    }

    /**
     * The chosen refresh path follows the persisted refresh tokens, through userState, not the
     * in-memory tokens. A Coop refresh token takes precedence over a Google one.
     */
    fun refreshAuthentication(): Completable {
        return when (userState.authenticationState) {
            AuthenticationState.LOGGED_OUT -> {
                Completable.complete()
            }
            AuthenticationState.LOGGED_IN_BANK_ID,
            AuthenticationState.LOGGED_IN_BANK_ID_COOP_LOYALTY -> {
                refreshCoopAuthentication()
            }
            AuthenticationState.LOGGED_IN_GUEST -> {
                googleRefresh()
            }
        }
    }

    /**
     * The Google ID token is read and replaced while googleIdTokenMutex is held, so
     * getGoogleIdToken never returns a token partway through being replaced.
     */
    private fun googleRefresh(): Completable {
        return Completable.create { emitter ->
            GlobalScope.launch {
                googleIdTokenMutex.withLock {
                    authenticationConnection.validateGoogleAndRefreshIfNeeded(
                        latestGoogleIdToken,
                        onGetNewIdToken = { newIdToken ->
                            latestGoogleIdToken = newIdToken
                            decodeIdToken(newIdToken)
                        },
                        onFetchNewRefreshToken = { newRefreshToken ->
                            securityHelper.storedGoogleRefreshToken = newRefreshToken
                        },
                        onInvalidToken = {
                            logout(LOGOUT_REASON_GOOGLE_REFRESH_TOKEN_EXPIRED)
                            emitter.onError(it)
                        },
                        onSuccess = { emitter.onComplete() },
                        onError = { emitter.onError(it) }
                    )
                }
            }

        }
    }

    /**
     * Without a stored refresh token the call fails with CoopRefreshException(null). Callers treat
     * that as a plain failure rather than an expired token, so no logout follows.
     */
    private fun coopRefresh(): Completable {
        return Completable.create { emitter ->
            securityHelper.storedCoopRefreshToken?.let { refreshToken ->
                authenticationConnection.coopRefresh(refreshToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onSuccess = { bankIdAuthTokenResponse ->
                            latestCoopAccessToken = CoopAccessToken(CoopAccessTokenType.REFRESHED, bankIdAuthTokenResponse.accessToken)
                            latestCoopAccessTokenExpiry = bankIdAuthTokenResponse.accessTokenExpiry
                            bankIdAuthTokenResponse.refreshToken?.let { newRefreshToken ->
                                securityHelper.storedCoopRefreshToken = newRefreshToken
                            }
                            bankIdAuthTokenResponse.idToken?.let { newIdToken ->
                                latestCoopIdToken = newIdToken
                                decodeIdToken(newIdToken)
                            }
                            emitter.onComplete()
                        },
                        onError = { exception ->
                            emitter.onError(ScanAndPayException.CoopRefreshException(exception))
                        }
                    )
            } ?: run {
                emitter.onError(ScanAndPayException.CoopRefreshException(null))
            }
        }
    }

    fun refreshCoopAuthentication(): Completable {
        return Completable.create { emitter ->
            GlobalScope.launch {
                coopAccessTokenMutex.withLock {

                    // getCoopAccessToken also locks coopAccessTokenMutex, which this block already
                    // holds. Kotlin's Mutex is not reentrant, so this call suspends on the lock
                    // this coroutine owns.
                    authenticationConnection.coopHealthCheck(getCoopAccessToken()?.token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onSuccess = { status ->
                                if (status == Status.OK) {
                                    emitter.onComplete()
                                } else {
                                    // A non-OK health check falls back to a token refresh. Only an
                                    // InvalidTokenResponseException wrapped in
                                    // CoopRefreshException forces a logout; other refresh failures
                                    // just propagate.
                                    coopRefresh().subscribeBy(
                                        onError = { exception ->
                                            emitter.onError(exception)

                                            val invalidRefreshToken =
                                                exception is ScanAndPayException.CoopRefreshException && exception.cause is ScanAndPayException.InvalidTokenResponseException

                                            if (invalidRefreshToken) {
                                                logout(LOGOUT_REASON_COOP_REFRESH_TOKEN_EXPIRED)
                                            }
                                        },
                                        onComplete = {
                                            emitter.onComplete()
                                        }
                                    )
                                }
                            },
                            onError = {
                                coopRefresh().subscribeBy(
                                    onError = { exception ->
                                        emitter.onError(exception)

                                        if (exception is ScanAndPayException.CoopRefreshException && exception.cause is ScanAndPayException.InvalidTokenResponseException) {
                                            logout(LOGOUT_REASON_COOP_REFRESH_TOKEN_EXPIRED)
                                        }
                                    },
                                    onComplete = {
                                        emitter.onComplete()
                                    }
                                )
                            }
                        )
                }
            }
        }
    }

    private fun federateCoopSignInToGoogle(coopIdToken: String): Completable {
        return Completable.create { emitter ->
            authenticationConnection.googleSignIn(coopIdToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { (googleIdToken, googleRefreshtoken) ->
                        latestGoogleIdToken = googleIdToken
                        decodeIdToken(googleIdToken)
                        securityHelper.storedGoogleRefreshToken = googleRefreshtoken
                        emitter.onComplete()
                    },
                    onError = { exception ->
                        emitter.onError(exception)
                    }
                )
        }
    }

    /**
     * Reads claims from the JWT payload, the second dot-separated segment, without checking the
     * signature. A token with fewer than two segments throws IndexOutOfBoundsException, and a
     * payload that is not JSON throws from JSONObject. Callers run this inside success callbacks,
     * so a malformed token surfaces as an exception there rather than through the emitter.
     */
    private fun decodeIdToken(idToken: String) {
        val payload = idToken.split(".")[1]
        val decoded = Base64.decode(payload, Base64.URL_SAFE)
        val string = String(decoded, StandardCharsets.UTF_8)
        val jsonDecoded = JSONObject(string)

        val name = jsonDecoded.optString("name")
        val mmkId = jsonDecoded.optString("mmkid")
        // Loyalty membership is inferred only from a non-empty "mmkid" claim. optString returns ""
        // for a missing key, so a token without the claim stores a non-loyalty user.
        val isCoopLoyaltyMember = !mmkId.isNullOrEmpty()

        // optInt returns 0 when "age" is absent or not numeric, so a stored age of 0 can mean the
        // claim was missing.
        val age = jsonDecoded.optInt("age")

        securityHelper.storedName = name
        securityHelper.storedMmkId = mmkId
        securityHelper.storedIsCoopLoyaltyMember = isCoopLoyaltyMember
        securityHelper.storedAge = age
    }
}
