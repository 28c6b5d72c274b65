/*
 * Holds an order's id and code as a Parcelable value. writeToParcel writes orderId and then
 * orderCode, and the creator reads them back in that same order, throwing a NullPointerException
 * if either string reads back as null.
 */
package se.ixvalor.data.occ

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class OrderIdentifier(val orderId: String, val orderCode: String) :
    Parcelable {
    /**
     * Analytics receive orderCode, not orderId.
     */
    fun analyticsOrderId(): String = orderCode

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(orderId)
        out.writeString(orderCode)
    }

    class OrderIdentifierCreator : Parcelable.Creator<OrderIdentifier> {
        override fun newArray(size: Int) = arrayOfNulls<OrderIdentifier>(size)

        override fun createFromParcel(parcel: Parcel) = OrderIdentifier(
            parcel.readString()!!,
            parcel.readString()!!)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderIdentifier> = OrderIdentifierCreator()
    }
}
