package checkout

import app.checkout.model.FensalixSession

/**
 * Lambda that wraps FensalixSession in SessionResult.FensalixResult.
 */
internal object WrapPaymentInfoResultLambda : Function1<FensalixSession, OccCheckoutPresenter.SessionResult.FensalixResult> {
    /**
     * Used to give a Fensalix session the common session result type.
     */
    override fun invoke(it: FensalixSession): OccCheckoutPresenter.SessionResult.FensalixResult =
        OccCheckoutPresenter.SessionResult.FensalixResult(it)
}
