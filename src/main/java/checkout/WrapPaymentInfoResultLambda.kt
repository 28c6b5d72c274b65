package checkout

import app.checkout.model.FensalixSession

/**
 * Lambda that wraps FensalixSession in PaymentSessionResult.FensalixSessionResult.
 */
internal object WrapPaymentInfoResultLambda : Function1<FensalixSession, OccCheckoutPresenter.PaymentSessionResult.FensalixSessionResult> {
    /**
     * Used to give a Fensalix session the common session result type.
     */
    override fun invoke(it: FensalixSession): OccCheckoutPresenter.PaymentSessionResult.FensalixSessionResult =
        OccCheckoutPresenter.PaymentSessionResult.FensalixSessionResult(it)
}
