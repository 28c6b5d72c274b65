/*
 * Parcelable payment states: the initial state, confirming an order by its transaction id, and
 * error.
 */
package app.checkout7

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PaymentState2 : Parcelable {

    @Parcelize
    object InitialState : PaymentState2()

    @Parcelize
    data class ConfirmingOrder(val transactionId: String) : PaymentState2()

    @Parcelize
    object ErrorState : PaymentState2()

}
