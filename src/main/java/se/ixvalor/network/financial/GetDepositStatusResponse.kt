/*
 * Holds a deposit status reply and checks and maps it to DepositStatus.
 */
package se.ixvalor.network.financial

import app.banking.model.DepositPhase
import app.banking.model.DepositStatus
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetDepositStatusResponse(
  val amount: Int?,
  val status: String?,
  val state: String?
) {
  /**
   * Returns null if amount, status or state is null. It also returns null if status is not exactly
   * the name of a DepositPhase constant, because valueOf's exception is caught.
   */
  fun toDomainModel(): DepositStatus? {
    return DepositStatus(
        amount = this.amount ?: return null,
        status = this.status?.let { runCatching { DepositPhase.valueOf(it) }.getOrNull() }
                  ?: return null,
        state = this.state ?: return null
    )
  }
}
