/*
 * Wraps the payment because the JSON nests it under a top-level payment key.
 */
package se.meldenia.scanandpay.remote.kobe

data class KobeTopLevelPaymentResponse(
    val payment: KobePaymentResponse
)
