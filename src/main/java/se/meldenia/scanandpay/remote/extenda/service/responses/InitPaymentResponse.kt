/*
 * Result of starting a payment: id, optional redirect URL, order reference.
 */
package se.meldenia.scanandpay.remote.extenda.service.responses

data class InitPaymentResponse(val paymentId: Int, val redirectUrl: String?, val orderReference: String)
