package se.meldenia.scanandpay.store.common.remote.spock.model

import java.math.BigDecimal

/**
 * Body of SpockService.initiatePayment: the amount to pay and the order it pays for.
 */
data class InitiatePaymentRequest(
    val amount: BigDecimal,
    val orderReference: String
)
