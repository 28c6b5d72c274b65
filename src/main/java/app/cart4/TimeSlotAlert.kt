package app.cart4

import android.os.Parcel
import android.os.Parcelable

/**
 * Data for a time slot alert, cartId is for the affected cart and type is the type of the alert.
 */
data class TimeSlotAlert(
    val cartId: String,
    val type: TimeSlotAlertType?
) : Parcelable {

    class TimeSlotAlertCreator : Parcelable.Creator<TimeSlotAlert> {
        override fun createFromParcel(parcel: Parcel): TimeSlotAlert {
            return TimeSlotAlert(
                parcel.readString()!!,
                when (parcel.readInt()) {
                    0 -> null
                    else -> TimeSlotAlertType.valueOf(parcel.readString()!!)
                })
        }

        override fun newArray(size: Int): Array<TimeSlotAlert?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Describe the kind of special content present in the marshalled representation of parcelable.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The object is written to a [Parcel].
     * @param out the parcel to write the represented object.
     * @param flags additional control flags.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cartId)
        // Writes 0 for a null type and 1 followed by the enum name otherwise. Because the type is
        // stored by name, renaming a constant breaks parcels that were written earlier.
        when (type) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeString(type.name)
            }
        }
    }

    /**
     * The static field `CREATOR` gives a class that implements [Parcelable.Creator].
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeSlotAlert> = TimeSlotAlertCreator()
    }
}
