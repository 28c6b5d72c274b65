/*
 * Body for initPayment, naming the payment provider as a plain string.
 */
package se.meldenia.scanandpay.remote.extenda.service.requests

data class InitPaymentRequest(
    val paymentProvider: String
)
