package checkout

import app.checkout.model.KlarnaSession

/**
 * Lambda that wraps KlarnaSession in SessionResult.KlarnaResult.
 */
internal object WrapDeliveryResultLambda : Function1<KlarnaSession, OccCheckoutPresenter.SessionResult.KlarnaResult> {
    /**
     * Used to give a Klarna session the common session result type.
     */
    override fun invoke(it: KlarnaSession): OccCheckoutPresenter.SessionResult.KlarnaResult =
        OccCheckoutPresenter.SessionResult.KlarnaResult(it)
}
