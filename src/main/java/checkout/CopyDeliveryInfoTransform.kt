package checkout

import app.checkout.model.PaymentOption

/**
 * Transform for copying the payment type id of a payment option.
 */
internal class CopyDeliveryInfoTransform(private val paymentOption: PaymentOption?) :
    (CheckoutState) -> CheckoutState {
    /**
     * A null payment option clears the payment type id instead of keeping the old value.
     */
    override fun invoke(it: CheckoutState) =
        it.copy(paymentTypeId = paymentOption?.toRequest())
}
