/*
 * Holds an account's balance figures and payment references as read from JSON, and maps some of
 * them into the EngagementDetails model.
 */
package se.ixvalor.network.financial

import app.banking.model.EngagementDetails
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountBalanceDetails(
    val openToBuy: Double?,
    val balance: Double?,
    val creditLimit: Double?,
    val ocrNumber: String?,
    val bankAccountNumber: String?,
    val bankAccountType: String?,
    val accountOwner: String?,
    val accountIdentifier: String?,
    val identifier: String?,
    val reservedBalance: Double?,
    val autoDepositInfo: AutoDepositInfo?,
    val charityPurchase: Boolean?,
    val usedCredit: Double?
) {

    /**
     * Carries 7 of the 13 properties and drops the other six. accountIdentifier and
     * bankAccountNumber are passed on under the target's accountNumber and plusGiroNumber names.
     */
    fun toAccountSummary(): EngagementDetails {
        return EngagementDetails(
            otb = openToBuy,
            balance = balance,
            creditLimit = creditLimit,
            accountOwner = accountOwner,
            accountNumber = accountIdentifier,
            ocrNumber = ocrNumber,
            plusGiroNumber = bankAccountNumber
        )
    }
}
