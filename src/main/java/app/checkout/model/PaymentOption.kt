package app.checkout.model

import app.payment.PaymentProcessingInfo

/** A payment method that checkout offers: its name, the id that selects it and how it is processed. */
interface PaymentOption {
    val name: String

    fun toRequest(): PaymentTypeId

    val processingInfo: PaymentProcessingInfo?
}
