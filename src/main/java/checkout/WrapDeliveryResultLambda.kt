/*
 * Gives a KlarnaSession the presenter's common PaymentSessionResult type, so it can travel
 * alongside the SwishSession and FensalixSession variants.
 */
package checkout

import app.checkout.model.KlarnaSession

/**
 * Lambda that wraps KlarnaSession in PaymentSessionResult.KlarnaSessionResult.
 */
internal object WrapDeliveryResultLambda : Function1<KlarnaSession, OccCheckoutPresenter.PaymentSessionResult.KlarnaSessionResult> {
    override fun invoke(it: KlarnaSession): OccCheckoutPresenter.PaymentSessionResult.KlarnaSessionResult =
        OccCheckoutPresenter.PaymentSessionResult.KlarnaSessionResult(it)
}
