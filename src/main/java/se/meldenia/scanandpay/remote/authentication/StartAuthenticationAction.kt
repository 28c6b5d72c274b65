/*
 * Runs one sign-in status check and keeps asking until it has an answer, then stores the tokens or
 * reports an error. A coroutine takes the helper's access-token lock, then calls coopStatus for
 * the order reference again and again, one poll interval apart. Polling stops when the status is
 * no longer PENDING or when a stop flag is set. The last response picks the outcome. Every path
 * unlocks the lock exactly once, and doFinally resets the stop variables after the stream ends,
 * whether it succeeded or failed.
 */
package se.meldenia.scanandpay.remote.authentication

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.util.ScanAndPayLog

/**
 * Class that starts polling for a status response that returns auth status successful. Returns the launched
 * job.
 * @param helper The helper class to be populated.
 * @param emitter An emitter that will be called with either success or error.
 */
class StartAuthenticationAction(
    private val helper: AuthenticationHelper,
    private val emitter: CompletableEmitter
) : (String, String) -> Job {

    /**
     * The returned Job finishes soon after it locks and subscribes. The result reaches the caller
     * later, through the emitter.
     */
    override operator fun invoke(primaryAccountReference: String, orderRef: String): Job = GlobalScope.launch {
        var response: CoopAuthenticationStatusResponse?
        helper.coopAccessTokenMutex.lock()
        // The lock is held for all of the polling, so other code that locks it waits until one of
        // the unlock paths runs. If the stream ends with no item, lastOrError signals an error,
        // which goes to onError.
        helper.authenticationConnection.coopStatus("", orderRef)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .repeatWhen { it.delay(AuthenticationHelper.COOP_AUTHENTICATION_STATUS_POLL_INTERVAL, TimeUnit.MILLISECONDS) }
            .takeUntil { it.status != AuthenticationStatus.PENDING || helper.authenticationStopped }
            .lastOrError()
            .doFinally { helper.resetStopPollingVariables() }
            .subscribeBy(
                onError = {
                    helper.coopAccessTokenMutex.unlock()
                    helper.clearMemoryCache()
                    emitter.onError(ScanAndPayException.CoopGetStatusException)
                },
                onSuccess = {
                    response = it
                    when {
                        // This check comes first, so a stop request wins even if the last response
                        // carried tokens.
                        helper.authenticationStopped -> {
                            emitter.onError(ScanAndPayException.CoopAuthenticationInterruptedException)
                        }
                        response?.status != null && response?.status == AuthenticationStatus.FAILED -> {
                            helper.clearMemoryCache()
                            emitter.onError(ScanAndPayException.CoopGetStatusException)
                        }
                        // A null status with all four token fields counts as success. If any field
                        // is missing, the else branch runs.
                        response?.status == null && response?.idToken != null && response?.refreshToken != null
                                && response?.accessToken != null && response?.expiresIn != null -> {
                            // The tokens are stored inside a separate coroutine, so the mutex is
                            // unlocked there once these writes have run.
                            GlobalScope.launch {
                                helper.securityHelper.setStoredCoopRefreshToken(response!!.refreshToken)
                                helper.decodeIdToken(response!!.idToken!!)
                                helper.latestCoopIdToken = response!!.idToken!!
                                helper.latestCoopAccessToken = AuthenticationHelper.CoopAccessToken(AuthenticationHelper.CoopAccessTokenType.NEW, response!!.accessToken!!)
                                ScanAndPayLog.debugLog(AuthenticationHelper.TAG, "Successfully authenticated, new token received")
                                // For example, if expiresIn is 3600, the expiry is the current
                                // time plus 3,600,000 ms.
                                helper.latestCoopAccessTokenExpiry = Date(Date().time + TimeUnit.SECONDS.toMillis(response!!.expiresIn!!.toLong()))
                                helper.coopAccessTokenMutex.unlock()
                                helper.analytics.setUserProperties(true)
                                helper.analytics.loginEvent()
                                emitter.onComplete()
                            }
                            // Returning here skips the unlock at the end of onSuccess, so the lock
                            // is released only once, inside the coroutine above.
                            return@subscribeBy
                        }
                        else -> {
                            // This covers a final response that is neither FAILED nor carries the
                            // full set of tokens.
                            helper.clearMemoryCache()
                            emitter.onError(ScanAndPayException.CoopGetStatusException)
                        }
                    }
                    helper.coopAccessTokenMutex.unlock()
                }
            )
    }
}
