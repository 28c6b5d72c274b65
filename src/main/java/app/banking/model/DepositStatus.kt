/*
 * Parcelable deposit snapshot: amount, its DepositPhase and a separate state string.
 */
package app.banking.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DepositStatus(val amount: Int, val status: DepositPhase, val state: String) :
    Parcelable
