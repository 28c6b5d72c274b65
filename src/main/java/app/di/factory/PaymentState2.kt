/*
 * Parcelable payment states: Initial, a started transaction carrying its id, and a failed
 * checkout.
 */
package app.di.factory

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

sealed class PaymentState2 : Parcelable {
    @Parcelize
    object Initial : PaymentState2()
    @Parcelize
    class TransactionStarted(val transactionId: String) : PaymentState2()
    @Parcelize
    object CheckoutFailed : PaymentState2()
}
