package se.ixvalor.network.financial

import app.banking.model.Deposit
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewDepositResponse(
  val orderId: String?,
  val url: String?
) {
  /**
   * Returns null when either orderId or url is missing, instead of building a partial Deposit.
   */
  fun toDomainModel(): Deposit? {
    return Deposit(
        url = url ?: return null,
        orderId = orderId ?: return null
    )
  }
}
