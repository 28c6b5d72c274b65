/*
 * Moshi-mapped page of receipts: its page number, the total field and that page's receipts.
 */
package se.meldenia.scanandpay.remote.receipt

import com.squareup.moshi.Json

data class GetReceiptsResponse(
    @Json(name = "current_page")
    val currentPage: Int,
    val total: Int,
    val data: List<DigitalReceipt>
)
