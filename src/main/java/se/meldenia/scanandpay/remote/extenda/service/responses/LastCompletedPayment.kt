/*
 * Value holder for a completed payment: receipt and transaction ids, amount, status and timestamp.
 */
package se.meldenia.scanandpay.remote.extenda.service.responses

import java.math.BigDecimal

/**
 * Only storeId and sumIncVat have defaults.
 */
data class LastCompletedPayment(
        val transactionId: Int,
        val storeId: String = "",
        val sumIncVat: BigDecimal = BigDecimal.ZERO,
        val receiptId: Int,
        val externalPaymentId: String?,
        val exitCode: String?,
        val receiptText: String?,
        val paymentStatus: String,
        val paidTimeStamp: String
)
