/*
 * Polls for a receipt by id once a second, returning the first 200 response, rethrowing HTTP
 * errors other than 404, and giving up after 20 seconds.
 */
package se.meldenia.scanandpay.data.repository

import android.os.SystemClock
import kotlinx.coroutines.delay
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import se.meldenia.scanandpay.remote.receipt.DigitalReceiptConnection
import se.meldenia.scanandpay.util.ScanAndPayLog

class DigitalReceiptRepository(
    private val digitalReceiptConnection: DigitalReceiptConnection
) {
    companion object {
        val TAG = DigitalReceiptRepository::class.java.simpleName
        const val GET_RECEIPT_MAX_DURATION = 20 * 1000L
        const val GET_RECEIPT_POLL_INTERVAL = 1000L
    }

    /**
     * elapsedRealtime is monotonic, so wall-clock changes don't alter the window; it is checked
     * only before each attempt.
     */
    private fun isWithinDuration(startTime: Long) = (SystemClock.elapsedRealtime() - startTime) < GET_RECEIPT_MAX_DURATION

    suspend fun pollForDigitalReceipt(receiptId: String): Response<ResponseBody> {
        val startTime = SystemClock.elapsedRealtime()
        val delayMillis = GET_RECEIPT_POLL_INTERVAL

        while (isWithinDuration(startTime)) {
            try {
                val receiptResponse = digitalReceiptConnection.getFormalReceiptSingle(receiptId)
                // Other statuses, such as 204, just lead to another attempt, as do non-HTTP
                // exceptions.
                if (receiptResponse.code() == 200) {
                    ScanAndPayLog.debugLog(TAG, "Digital receipt poll success, got digital receipt")

                    return receiptResponse
                }
            } catch (e: Exception) {
                // Only HTTP errors other than 404 stop the polling
                if (e is HttpException && e.code() != 404) {
                    ScanAndPayLog.debugLog(TAG, "Digital receipt poll failed with error ${e.message}")
                    throw e
                }
            } finally {
                // Runs on every exit from the try, including the return and the rethrow, so each
                // outcome waits one second first.
                delay(delayMillis)
            }
        }

        // Reached when no attempt succeeded within the window.
        throw Exception("Digital receipt polling stopped, took to long.")
    }
}
