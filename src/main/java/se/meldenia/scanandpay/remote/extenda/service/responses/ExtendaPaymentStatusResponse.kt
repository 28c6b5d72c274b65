/*
 * Payment status with an exit code and receipt text, both nullable.
 */
package se.meldenia.scanandpay.remote.extenda.service.responses

data class ExtendaPaymentStatusResponse(
    val paymentStatus: ExtendaPaymentStatus,
    val exitCode: String?,
    val receiptText: String?
)
