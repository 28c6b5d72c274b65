/*
 * Wraps the receipt service for coroutine callers, fetching the raw body of one formal receipt or
 * a page of receipts within a date range. getFormalReceipt and getReceipts run the request on the
 * IO dispatcher, log any exception and return null. getFormalReceiptSingle does not catch, so
 * exceptions reach the caller.
 */
package se.meldenia.scanandpay.remote.receipt

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

import retrofit2.Response

import se.meldenia.scanandpay.util.ScanAndPayLog

class DigitalReceiptConnection(private val digitalReceiptService: DigitalReceiptService) {

	private val TAG = DigitalReceiptConnection::class.java.simpleName

	/**
	 * Turns dates into year-month-day strings in the default time zone, so the time of day is
	 * dropped before the request.
	 */
	private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale("sv", "SE"))

	suspend fun getFormalReceipt(receiptId: String): Response<ResponseBody>? {
		// Stays null if the request throws, so callers get null instead of an exception.
		var result: Response<ResponseBody>? = null
		try {
			withContext(Dispatchers.IO) {
				result = digitalReceiptService.getFormalReceipt(
					receiptId = receiptId
				)
			}
		} catch (e: Exception) {
			ScanAndPayLog.errorLog(TAG, "Cannot get digital receipts", e)
		}
		return result
	}

	/**
	 * Unlike getFormalReceipt, any exception from the request reaches the caller.
	 */
	suspend fun getFormalReceiptSingle(receiptId: String): Response<ResponseBody> {
		return digitalReceiptService.getFormalReceipt(
			receiptId = receiptId
		)
	}


	suspend fun getReceipts(
		fromDate: Date,
		toDate: Date,
		page: Int? = 1,
		perPage: Int? = 50
	): GetReceiptsResponse? {
		ScanAndPayLog.debugLog(TAG, "Get digital receipt")
		var result: GetReceiptsResponse? = null
		try {
			withContext(Dispatchers.IO) {
				val from = dateFormat.format(fromDate)
				val to = dateFormat.format(toDate)
				result = digitalReceiptService.getReceipts(
					fromDate = from,
					toDate = to,
					perPage = perPage,
					page = page
				).await()
			}
		} catch (e: Exception) {
			ScanAndPayLog.errorLog(TAG, "Cannot get digital receipts", e)
		}
		return result
	}

}
