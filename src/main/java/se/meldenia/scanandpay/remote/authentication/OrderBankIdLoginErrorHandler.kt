/*
 * When a bankId order call fails, clears the helper's memory cache and fails with
 * CoopSignInException, dropping the error.
 */
package se.meldenia.scanandpay.remote.authentication

import io.reactivex.rxjava3.core.CompletableEmitter
import se.meldenia.scanandpay.data.error.ScanAndPayException

/**
 * Error handler for Coop bankId network callback.
 */
class OrderBankIdLoginErrorHandler(
    private val helper: AuthenticationHelper,
    private val emitter: CompletableEmitter
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // Runs before onError, so the cache is already cleared when subscribers react.
        helper.clearMemoryCache()
        emitter.onError(ScanAndPayException.CoopSignInException)
    }
}
