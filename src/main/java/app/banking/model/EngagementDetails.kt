/*
 * Parcelable account figures and payment identifiers; every field is nullable, so each reader must
 * handle absent values.
 */
package app.banking.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EngagementDetails(
    val otb: Double?,
    val balance: Double?,
    val creditLimit: Double?,
    val accountOwner: String?,
    val accountNumber: String?,
    val ocrNumber: String?,
    val plusGiroNumber: String?
) : Parcelable
