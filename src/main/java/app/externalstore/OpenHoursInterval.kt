/*
 * Carries an opening-hours span as two LocalTime values, written to a Parcel as Java-serialized
 * objects, from first and then to.
 */
package app.externalstore

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalTime

data class OpenHoursInterval(val from: LocalTime, val to: LocalTime): Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(from)
        out.writeSerializable(to)
    }
    override fun describeContents(): Int = 0
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OpenHoursInterval> = IntervalCreator()
    }
    class IntervalCreator : Parcelable.Creator<OpenHoursInterval> {
        override fun createFromParcel(parcel: Parcel): OpenHoursInterval {
            return OpenHoursInterval(
                parcel.readSerializable() as LocalTime,
                parcel.readSerializable() as LocalTime
            )
        }
        override fun newArray(size: Int): Array<OpenHoursInterval?> {
            return arrayOfNulls(size)
        }
    }
}
