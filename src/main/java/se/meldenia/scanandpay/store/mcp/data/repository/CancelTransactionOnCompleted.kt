/*
 * Interprets the HTTP code of a cancel response and returns whether the checkout can be treated as
 * finished.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import kotlinx.coroutines.rx3.await

import retrofit2.Response

import se.meldenia.scanandpay.remote.extenda.service.responses.ExtendaPaymentStatus
import se.meldenia.scanandpay.util.ScanAndPayLog

/**
 * Clears the checkout state after a cancel response. On a 400 response, checks if the payment had already completed.
 */
internal suspend fun ExtendaRepository.cancelTransactionOnCompleted(
    response: Response<Any>, transactionId: String
): Boolean {
    return when (response.code()) {
        // 200 and 404 are both treated as done, so the state is cleared and true is returned.
        200, 404 -> {
            clearCheckoutState()
            return true
        }
        400 -> {
            // A null body yields a null status, which compares unequal to COMPLETED and gives
            // false.
            val paymentStatusResponse = extendaConnection.getPaymentStatus(transactionId).await().body()
            val isPaymentCompleted = paymentStatusResponse?.paymentStatus == ExtendaPaymentStatus.COMPLETED
            // State is cleared only when the server confirms the payment completed.
            if (isPaymentCompleted) {
                clearCheckoutState()
            }

            ScanAndPayLog.debugLog(TAG, "Tried cancel transaction on a completed payment: $isPaymentCompleted")
            isPaymentCompleted
        }
        else -> {
            // Any other code, such as 500, leaves the checkout state untouched.
            return false
        }
    }
}
