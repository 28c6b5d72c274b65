/*
 * Holds the app's sign-in session: in-memory BankID order data, Coop ID and access tokens and the
 * Google ID token, plus the refresh tokens and profile fields kept in SecurityHelper. Login,
 * refresh and federation calls go through AuthenticationConnection as Rx singles on the io
 * scheduler, observed on the main thread, and each result goes to a separate handler object that
 * is given this helper and the Completable emitter. The sign-in state is recomputed from stored
 * refresh tokens on every read, and refreshAuthentication picks a Coop or a Google refresh from
 * it. BankID status polling needs latestAutoStartToken and latestOrderRef to be set first. Logout
 * wipes memory, stored user data and the receipt tables, and can publish a reason on
 * forceLogoutPublisher.
 */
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
    internal val securityHelper: SecurityHelper,
    internal val authenticationConnection: AuthenticationConnection,
    private val MCPDiscountDao: MCPDiscountDao,
    private val MCPProductDao: MCPProductDao,
    private val MCPReceiptDao: MCPReceiptDao,
    internal val analytics: Analytics
) {

    companion object {
        internal val TAG: String = AuthenticationHelper::class.java.simpleName
        const val COOP_AUTHENTICATION_STATUS_POLL_INTERVAL = 2000L
    }

    /**
     * Set by stopAuthentication and stopPollingForScannedQrCode. startAuthentication clears only
     * authenticationStopped on each subscription, while resetStopPollingVariables clears both.
     */
    internal var authenticationStopped: Boolean = false
    internal var qrAuthenticationStopped: Boolean = false
    /**
     * In-memory session values; clearMemoryCache nulls all of them, but the stored refresh tokens
     * survive, so userState does not change.
     */
    internal var latestAutoStartToken: String? = null
    internal var latestOrderRef: String? = null
    internal var latestCoopIdToken: String? = null
    internal var latestGoogleIdToken: String? = null
    internal var latestCoopAccessToken: CoopAccessToken? = null
    internal var latestCoopAccessTokenExpiry: Date? = null
    /**
     * Mutex is not reentrant, so code holding this lock must not call getCoopAccessToken again.
     */
    internal val coopAccessTokenMutex = Mutex()
    internal val googleIdTokenMutex = Mutex()

    /**
     * Emits a logout reason; the refresh paths here emit 1 when the token response is invalid.
     */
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

    /**
     * With both stored refresh tokens null, userState reports LOGGED_OUT from then on.
     */
    private fun clearUserData() {
        securityHelper.setStoredCoopRefreshToken(null)
        securityHelper.setStoredGoogleRefreshToken(null)
        securityHelper.setStoredIsCoopLoyaltyMember(null)
        securityHelper.setStoredName(null)
        securityHelper.setStoredAge(null)
        securityHelper.setStoredMmkId(null)
    }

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
     * ORDERED only when both the order reference and the autostart token are present; missing
     * either one gives NOT_ORDERED.
     */
    val bankIdOrderState: AuthenticationHelper.BankIdOrderState
        get() = if (latestOrderRef != null && latestAutoStartToken != null) AuthenticationHelper.BankIdOrderState.ORDERED else AuthenticationHelper.BankIdOrderState.NOT_ORDERED

    /**
     * Under the lock, returns the cached token only while coopAccessTokenIsValid holds; otherwise
     * it clears token and expiry together and returns null, so a stale token is never handed out.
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
     * Strict comparison: with expiry at 1000 ms epoch, now = 999 is valid and now = 1000 is not. A
     * missing expiry means invalid even if a token is cached.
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
     * Read from storage on each access. A Coop refresh token wins over a Google one, so with both
     * stored and the loyalty flag unset the state is LOGGED_IN_BANK_ID.
     */
    val userState: UserState
        get() {
            val coopToken = securityHelper.getStoredCoopRefreshToken()
            val googleToken = securityHelper.getStoredGoogleRefreshToken()
            // A missing stored loyalty flag counts as not a member.
            val storedIsCoopLoyaltyMember = securityHelper.getStoredIsCoopLoyaltyMember() ?: false

            val coopName = securityHelper.getStoredName()

            val state = when {
                coopToken != null -> {
                    if (storedIsCoopLoyaltyMember) AuthenticationState.LOGGED_IN_BANK_ID_COOP_LOYALTY else AuthenticationState.LOGGED_IN_BANK_ID
                }
                googleToken != null -> AuthenticationState.LOGGED_IN_GUEST
                else -> AuthenticationState.LOGGED_OUT
            }

            return UserState(coopName, state)
        }

    /**
     * Guest sign-in does not count as logged in here; userState is evaluated, and storage read, up
     * to twice.
     */
    fun isLoggedIn(): Boolean {
        return userState.authenticationState == AuthenticationState.LOGGED_IN_BANK_ID || userState.authenticationState == AuthenticationState.LOGGED_IN_BANK_ID_COOP_LOYALTY
    }

    fun isLoggedOut(): Boolean {
        return userState.authenticationState == AuthenticationState.LOGGED_OUT
    }

    /**
     * The receipt deletion is only launched here, so it may still be running after logout returns.
     */
    fun logout() {
        analytics.setUserProperties(false)
        clearMemoryCache()
        clearUserData()
        clearReceipt()
    }

    /**
     * Publishes after all clearing, so subscribers see a logged-out userState.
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
     * Without a Coop ID token in memory, the session cache is cleared and the Completable fails at
     * once.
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
     * Runs on each subscription; latestOrderRef is reset before the request, so bankIdOrderState
     * reads NOT_ORDERED while the order is in flight.
     */
    fun orderBankIdLogin(ssn: String = ""): Completable {
        return Completable.create { emitter ->
            latestOrderRef = null

            authenticationConnection.coopSignIn(ssn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = OrderBankIdLoginResponseHandler(this, emitter),
                    onError = OrderBankIdLoginErrorHandler(this, emitter)
                )
        }
    }

    fun reviewLogin(userName: String, password: String): Completable {
        return Completable.create { emitter ->
            authenticationConnection.reviewSignIn(userName, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = ReviewLoginResponseHandler(this, emitter),
                    onError = ReviewLoginErrorHandler(this, emitter)
                )
        }
    }

    fun startAuthentication(): Completable {
        return Completable.create { emitter ->
            authenticationStopped = false

            // When safeLet gives null, the fallback reports CoopGetStatusException and clears the
            // in-memory session, so a fresh order is needed.
            safeLet(latestAutoStartToken, latestOrderRef, StartAuthenticationAction(this, emitter))
                ?: run {
                    emitter.onError(ScanAndPayException.CoopGetStatusException)
                    clearMemoryCache()
                }
        }
    }

    /**
     * Unlike startAuthentication, this does not clear its own stop flag; only
     * resetStopPollingVariables clears qrAuthenticationStopped.
     */
    fun startPollingForScannedQrCode(): Completable {
        return Completable.create { emitter ->

            safeLet(latestAutoStartToken, latestOrderRef, ScannedQrCodeOrderHandler(this, emitter))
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

    internal fun resetStopPollingVariables() {
        qrAuthenticationStopped = false
        authenticationStopped = false
    }

    fun getBankIdQrCodeUrl(): String? {
        return "bankid:///?autostarttoken=$latestAutoStartToken"
    }

    fun getBankIdUrl(): String? {
        return "bankid://autostarttoken=$latestAutoStartToken&redirect=scanandpay://bankid-return"
    }

    /**
     * Does nothing while a Google ID token is cached. Otherwise it subscribes on the caller's
     * thread; only InvalidTokenResponseException is acted on, by publishing reason 1, and any
     * other error is dropped.
     */
    fun refreshAuthenticationIfNeeded(){
        if(latestGoogleIdToken != null) return

        refreshAuthentication().subscribeBy(
            onError = {
                if(it is ScanAndPayException.InvalidTokenResponseException){
                    forceLogoutPublisher.onNext(1)
                }
            },
            onComplete = { }
        )
    }

    /**
     * blockingAwait parks the calling thread until the refresh ends. Errors are caught so the
     * method still returns whatever valid access token is cached afterwards, or null if there is
     * none.
     */
    private suspend fun refreshToken(): String? {
        try {
            refreshAuthentication().blockingAwait()
        } catch (exception: ScanAndPayException.InvalidTokenResponseException){
            forceLogoutPublisher.onNext(1)
        } catch (exception: Exception){
            ScanAndPayLog.errorLog(TAG, "refreshToken", exception)
        }
        val refreshedAccessToken = getCoopAccessToken()

        return refreshedAccessToken?.token
    }

    /**
     * Chooses the refresh path from the stored state; a logged-out user completes without any
     * network call.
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
     * The emitter is handed to the suspend helper on GlobalScope, which must finish it; nothing
     * here cancels the coroutine if the subscriber disposes.
     */
    private fun googleRefresh(): Completable {
        return Completable.create { emitter ->
            GlobalScope.launch {
                googleRefreshWithEmitter(emitter)
            }

        }
    }

    /**
     * With no stored Coop refresh token, this fails at once with CoopRefreshException(null) and
     * makes no request.
     */
    internal fun coopRefresh(): Completable {
        return Completable.create { emitter ->
            securityHelper.getStoredCoopRefreshToken()?.let { refreshToken ->
                authenticationConnection.coopRefresh(refreshToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onSuccess = CoopRefreshResponseHandler(this, emitter),
                        onError = CoopRefreshErrorHandler(emitter)
                    )
            } ?: run {
                emitter.onError(ScanAndPayException.CoopRefreshException(null))
            }
        }
    }

    /**
     * Starts the suspend overload of the same name on GlobalScope, which gets the emitter and must
     * complete or fail it.
     */
    fun refreshCoopAuthentication(): Completable {
        return Completable.create { emitter ->
            GlobalScope.launch {
                refreshCoopAuthentication(emitter)
            }
        }
    }

    /**
     * Signs in to Google using the Coop ID token; success and failure go to the federation
     * handlers.
     */
    private fun federateCoopSignInToGoogle(coopIdToken: String): Completable {
        return Completable.create { emitter ->
            authenticationConnection.googleSignIn(coopIdToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = FederateCoopSignInResponseHandler(this, emitter),
                    onError = FederateCoopSignInErrorHandler(emitter)
                )
        }
    }

    /**
     * Takes the middle segment of a dot-separated token (the JWT payload), decodes it as URL-safe
     * Base64 and parses it as JSON. A token without a dot throws IndexOutOfBoundsException, and
     * bad Base64 or JSON also throws, before anything is stored.
     */
    internal fun decodeIdToken(idToken: String) {
        val payload = idToken.split(".")[1]
        val decoded = Base64.decode(payload, Base64.URL_SAFE)
        val string = String(decoded, StandardCharsets.UTF_8)
        val jsonDecoded = JSONObject(string)

        // optString yields an empty string for a missing key, so a missing name or mmkid is stored
        // as "" rather than null.
        val name = jsonDecoded.optString("name")
        val mmkId = jsonDecoded.optString("mmkid")
        // Loyalty membership depends only on mmkid: "" gives false and any non-empty value gives
        // true.
        val isCoopLoyaltyMember = !mmkId.isNullOrEmpty()

        // optInt returns 0 when age is missing or not numeric, and that 0 is stored as the age.
        val age = jsonDecoded.optInt("age")

        securityHelper.setStoredName(name)
        securityHelper.setStoredMmkId(mmkId)
        securityHelper.setStoredIsCoopLoyaltyMember(isCoopLoyaltyMember)
        securityHelper.setStoredAge(age)
    }
}
