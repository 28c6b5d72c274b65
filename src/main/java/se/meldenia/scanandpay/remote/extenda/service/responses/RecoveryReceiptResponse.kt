/*
 * Recovery state of one receipt, nesting its last completed payment.
 */
package se.meldenia.scanandpay.remote.extenda.service.responses

/**
 * transactionId is a String here, but an Int in LastCompletedPayment.
 */
data class RecoveryReceiptResponse(
    val receiptId: Int,
    val storeId: String?,
    val transactionId: String = "",
    val activePaymentStatus: ActivePaymentStatus?,
    val controlStatus: List<ExtendaControlStatusResponse>?,
    val lastCompletedPayment: LastCompletedPayment?,
    val numberOfArticles: Int
)
