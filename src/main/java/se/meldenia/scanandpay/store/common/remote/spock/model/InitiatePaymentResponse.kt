package se.meldenia.scanandpay.store.common.remote.spock.model

/**
 * Answer of SpockService.initiatePayment: the new payment and where the user pays it.
 */
data class InitiatePaymentResponse(
    val paymentId: String,
    val status: String?,
    val redirectUrl: String?
)
