package se.meldenia.scanandpay.store.common.remote.spock.model

import java.math.BigDecimal

/**
 * Answer of SpockService.getPayment: the payment's state.
 */
data class GetPaymentResponse(
    val paymentId: String,
    val status: String?,
    val amount: BigDecimal?,
    val reference: String?
)
