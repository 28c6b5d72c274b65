/*
 * Holds the status, amount and date string nested under autoDepositInfo in account balance JSON.
 */
package se.ixvalor.network.financial

import domain.AutoDepositStatus
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutoDepositInfo(
    val status: AutoDepositStatus?,
    val amount: Double?,
    val depositDate: String?
)
