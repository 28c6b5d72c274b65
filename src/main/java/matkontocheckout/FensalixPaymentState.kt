package matkontocheckout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where an account (Fensalix) payment stands: not started, started in the payment web page with
 * its transaction id, or failed.
 */
sealed class FensalixPaymentState : Parcelable {

    @Parcelize
    object InitialState : FensalixPaymentState()

    @Parcelize
    data class TransactionStarted(val transactionId: String) : FensalixPaymentState()

    @Parcelize
    object CheckoutFailed : FensalixPaymentState()
}
