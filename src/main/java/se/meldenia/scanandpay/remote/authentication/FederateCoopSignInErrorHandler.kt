package se.meldenia.scanandpay.remote.authentication

import io.reactivex.rxjava3.core.CompletableEmitter
import se.meldenia.scanandpay.data.error.ScanAndPayException

/**
 * Error handler for Coop federate google sign in network callback.
 */
class FederateCoopSignInErrorHandler(
    private val emitter: CompletableEmitter,
) : (Throwable) -> Unit {
    /**
     * The cause is discarded; callers only ever receive the CoopGoogleSignInException object.
     */
    override fun invoke(error: Throwable) = emitter.onError(ScanAndPayException.CoopGoogleSignInException)
}
