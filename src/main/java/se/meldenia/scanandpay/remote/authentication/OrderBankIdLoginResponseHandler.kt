/*
 * Stores the order reference and auto-start token from a bankId order on the helper, then
 * completes.
 */
package se.meldenia.scanandpay.remote.authentication

import io.reactivex.rxjava3.core.CompletableEmitter

/**
 * Message handler for order bankId login network callback.
 */
class OrderBankIdLoginResponseHandler(
    private val helper: AuthenticationHelper,
    private val emitter: CompletableEmitter
) : (CoopAuthenticationOrderResponse) -> Unit {

    override fun invoke(result: CoopAuthenticationOrderResponse) {
        helper.latestOrderRef = result.orderRef
        helper.latestAutoStartToken = result.autostarttoken
        // Completes only after both fields are set, so subscribers can read them.
        emitter.onComplete()
    }
}
