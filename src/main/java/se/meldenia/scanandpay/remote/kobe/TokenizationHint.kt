/*
 * Moshi-mapped tokenization hint with three nullable fields: a flag, a payment token and a card
 * brand.
 */
package se.meldenia.scanandpay.remote.kobe

import com.squareup.moshi.Json

data class TokenizationHint(
    @Json(name = "tokenizePayment")
    val tokenizePayment: Boolean?,
    @Json(name = "paymentToken")
    val paymentToken: String?,
    @Json(name = "cardBrand")
    val cardBrand: String?,
)
