package app.checkout.model

import android.os.Parcel
import android.os.Parcelable

/** A time slot as checkout refers to it: a reserved slot carries the id of its time window. */
sealed class SlotStatus : Parcelable {
    data class ReservedStatus(val slotId: String) : SlotStatus() {
        companion object CREATOR : Parcelable.Creator<ReservedStatus> {
            override fun createFromParcel(parcel: Parcel): ReservedStatus = ReservedStatus(parcel.readString()!!)

            override fun newArray(size: Int): Array<ReservedStatus?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(slotId)
        }
    }
}
