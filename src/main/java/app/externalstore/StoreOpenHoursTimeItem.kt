/*
 * Describes one opening-hours entry (display text, optional date and week, special-date and
 * visibility flags) and flattens it to a Parcel. Each nullable Int or Boolean is written as a
 * presence int, 0 for null and 1 otherwise, followed by its value when present. The creator reads
 * that same sequence back, so both methods must change together.
 */
package app.externalstore

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate

data class StoreOpenHoursTimeItem(
    val id: Int?,
    val text: String,
    val sortOrder: Int?,
    val date: LocalDate?,
    val week: Int?,
    val openHoursText: String?,
    val isSpecialDate: Boolean?,
    val visibleForEndUser: Boolean?
): Parcelable {

    companion object {
        @JvmField
        val CREATOR = StoreOpenHoursTimeItemCreator()
    }

    class StoreOpenHoursTimeItemCreator: Parcelable.Creator<StoreOpenHoursTimeItem> {
        override fun createFromParcel(parcel: Parcel): StoreOpenHoursTimeItem {
            return StoreOpenHoursTimeItem(
                id = if (parcel.readInt() == 0) null else parcel.readInt(),
                text = parcel.readString()!!,
                sortOrder = if (parcel.readInt() == 0) null else parcel.readInt(),
                date = parcel.readSerializable() as LocalDate?,
                week = if (parcel.readInt() == 0) null else parcel.readInt(),
                openHoursText = parcel.readString(),
                isSpecialDate = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                visibleForEndUser = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<StoreOpenHoursTimeItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(text)
        if (sortOrder == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(sortOrder)
        }
        out.writeSerializable(date)
        if (week == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(week)
        }
        out.writeString(openHoursText)
        if (isSpecialDate == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            // After the presence marker, a Boolean is stored as 1 for true and 0 for false. So
            // false is written as 1, 0, while null is written as a single 0.
            out.writeInt(if (isSpecialDate) 1 else 0)
        }
        if (visibleForEndUser == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (visibleForEndUser) 1 else 0)
        }
    }
}
