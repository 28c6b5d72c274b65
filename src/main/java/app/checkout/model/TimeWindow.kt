/*
 * Describes a bookable delivery time window and exposes it through TimeSlotItem as dates, flags
 * and a slot reservation request. Instants are kept raw and converted to LocalDate or
 * LocalDateTime on each access through the toLocalDate2 and toLocalDateTime2 extensions.
 * Parcelling uses a fixed field order shared by writeToParcel and CREATOR.createFromParcel. A 0/1
 * presence flag goes ahead of every nullable boolean, double and enum, so the two methods must
 * change together.
 */
package app.checkout.model

import android.os.Parcel
import android.os.Parcelable
import app.util2.toLocalDate2
import app.util2.toLocalDateTime2
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime

/** OCC TimeWindow */
data class TimeWindow constructor(
    val id: String,
    override val active: Boolean?,
    override val cost: Double?,
    override val fullyBooked: Boolean?,
    private val costFormattedValue: String?,
    private val ecoFriendly: Boolean?,
    private val startTime: Instant,
    private val endTime: Instant,
    private val stopTime: Instant?,
    override val timeSlotTime: String?,
    val expirationTime: String?,
    private val replacementWindow: Boolean?,
    private val timeWindowType: TimeWindowType?,
) : TimeSlotItem, Parcelable {
    companion object CREATOR : Parcelable.Creator<TimeWindow> {
        /**
         * Each readInt().takeIf { it != 0 } consumes a presence flag, and the value is read only
         * when that flag is non-zero. For example, an active of false arrives as flag 1 then 0,
         * while a null active arrives as a single 0.
         */
        override fun createFromParcel(parcel: Parcel): TimeWindow {
            // A null stopTime needs no flag because writeSerializable accepts null and
            // readSerializable then returns null. The enum travels by its name, and valueOf throws
            // IllegalArgumentException if that name no longer matches a TimeWindowType constant.
            return TimeWindow(
                id = parcel.readString()!!,
                active = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                cost = parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
                fullyBooked = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                costFormattedValue = parcel.readString(),
                ecoFriendly = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                startTime = parcel.readSerializable() as Instant,
                endTime = parcel.readSerializable() as Instant,
                stopTime = parcel.readSerializable() as Instant?,
                timeSlotTime = parcel.readString(),
                expirationTime = parcel.readString(),
                replacementWindow = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                timeWindowType = parcel.readInt().takeIf { it != 0 }?.let { TimeWindowType.valueOf(parcel.readString()!!) }
            )
        }

        override fun newArray(size: Int): Array<TimeWindow?> = arrayOfNulls(size)
    }

    override val startDate: LocalDate
        get() = startTime.toLocalDate2()

    override val startDateTime: LocalDateTime
        get() = startTime.toLocalDateTime2()

    /**
     * Only an EXPRESS type counts, so a null type reads as not express, just as a null ecoFriendly
     * reads as not eco-friendly.
     */
    override val isExpress: Boolean
        get() = timeWindowType == TimeWindowType.EXPRESS

    override val isEcoFriendly: Boolean
        get() = ecoFriendly == true

    override val endDateTime: LocalDateTime get() = endTime.toLocalDateTime2()

    override val stopDateTime: LocalDateTime? get() = stopTime?.toLocalDateTime2()

    /**
     * Reserving this window sends only its id.
     */
    override fun toSlotRequest() = SlotStatus.ReservedStatus(id)

    override fun toString(): String =
        "OccTimeWindow(id=$id, active=$active, cost=$cost, fullyBooked=$fullyBooked, " +
            "costFormattedValue=$costFormattedValue, ecoFriendly=$ecoFriendly, startTime=$startTime, " +
            "endTime=$endTime, stopTime=$stopTime, timeSlotTime=$timeSlotTime, expirationTime=$expirationTime, " +
            "replacementWindow=$replacementWindow, timeWindowType=$timeWindowType)"

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the exact sequence createFromParcel reads back. Inserting or reordering a field here
     * without doing the same there shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        if (active == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (active) 1 else 0)
        }
        if (cost == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(cost)
        }
        if (fullyBooked == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (fullyBooked) 1 else 0)
        }
        parcel.writeString(costFormattedValue)
        if (ecoFriendly == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (ecoFriendly) 1 else 0)
        }
        parcel.writeSerializable(startTime)
        parcel.writeSerializable(endTime)
        parcel.writeSerializable(stopTime)
        parcel.writeString(timeSlotTime)
        parcel.writeString(expirationTime)
        if (replacementWindow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (replacementWindow) 1 else 0)
        }
        if (timeWindowType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(timeWindowType.name)
        }
    }
}
