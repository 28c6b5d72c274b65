package checkout

import app.checkout.model.SwishSession

/**
 * Lambda that wraps SwishSession in SessionResult.SwishResult.
 */
internal object WrapPaymentResultLambda : Function1<SwishSession, OccCheckoutPresenter.SessionResult.SwishResult> {
    /**
     * Used to give a Swish session the common session result type.
     */
    override fun invoke(it: SwishSession): OccCheckoutPresenter.SessionResult.SwishResult =
        OccCheckoutPresenter.SessionResult.SwishResult(it)
}
