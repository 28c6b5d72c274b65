/*
 * Deposit request body; amount defaults to 0 when it is omitted.
 */
package se.ixvalor.network.financial

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewDepositRequestBody(
  val amount: Int = 0,
  val successUrl: String,
  val failUrl: String
)
