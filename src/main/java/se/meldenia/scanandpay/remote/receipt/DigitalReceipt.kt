/*
 * Describes one digital receipt read through Moshi, where the Json annotations map the snake_case
 * keys and only mmkid is nullable.
 */
package se.meldenia.scanandpay.remote.receipt

import com.squareup.moshi.Json

import java.math.BigDecimal

data class DigitalReceipt(
	@Json(name = "receipt_id")
	val receiptId: String,
	val mmkid: String?,
	@Json(name = "purchase_place")
	val purchasePlace: String,
	@Json(name = "purchase_amount")
	val purchaseAmount: BigDecimal,
	@Json(name = "purchased_at")
	val purchasedAt: String
)
