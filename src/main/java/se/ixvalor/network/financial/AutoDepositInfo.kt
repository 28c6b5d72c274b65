package se.ixvalor.network.financial

import app.commerce.model.AddToCartResultTrackingData
import com.squareup.moshi.JsonClass

/**
 * Nested in AccountBalanceDetails; depositDate stays a raw string and is not parsed.
 */
@JsonClass(generateAdapter = true)
data class AutoDepositInfo(
    val status: AddToCartResultTrackingData?,
    val amount: Double?,
    val depositDate: String?
)
