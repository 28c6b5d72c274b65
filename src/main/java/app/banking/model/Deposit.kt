/*
 * Parcelable pair of a deposit URL and its order id.
 */
package app.banking.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Deposit(val url: String, val orderId: String) : Parcelable
