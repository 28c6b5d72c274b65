/*
 * Parcelable holder for an optional submitted amount and deposit, both null by default.
 */
package solberen

import android.os.Parcel
import android.os.Parcelable
import app.banking.model.Deposit
import lanverex.AmountInput

data class OrderState(
    val submittedAmount: AmountInput? = null,
    val deposit: Deposit? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel: amount first, then
        // deposit.
        parcel.writeParcelable(submittedAmount, flags)
        parcel.writeParcelable(deposit, flags)
    }

    companion object CREATOR : Parcelable.Creator<OrderState> {
        /**
         * Each nested value is rebuilt with this class's class loader, and a null that was written
         * reads back as null.
         */
        override fun createFromParcel(parcel: Parcel) =
            OrderState(
                submittedAmount = parcel.readParcelable(OrderState::class.java.classLoader),
                deposit = parcel.readParcelable(OrderState::class.java.classLoader)
            )

        override fun newArray(size: Int) = arrayOfNulls<OrderState>(size)
    }
}
