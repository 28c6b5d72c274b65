/*
 * Gives a SwishSession the presenter's common PaymentSessionResult type, so it can travel
 * alongside the KlarnaSession and FensalixSession variants.
 */
package checkout

import app.checkout.model.SwishSession

/**
 * Lambda that wraps SwishSession in PaymentSessionResult.SwishSessionResult.
 */
internal object WrapPaymentResultLambda : Function1<SwishSession, OccCheckoutPresenter.PaymentSessionResult.SwishSessionResult> {
    override fun invoke(it: SwishSession): OccCheckoutPresenter.PaymentSessionResult.SwishSessionResult =
        OccCheckoutPresenter.PaymentSessionResult.SwishSessionResult(it)
}
