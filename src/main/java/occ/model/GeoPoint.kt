/*
 * A latitude/longitude pair that Android can pass through a Parcel. writeToParcel writes both
 * doubles, and the nested creator reads them back in the same order; the companion exposes that
 * creator as the static CREATOR field the platform looks up.
 */
package occ.model

import android.os.Parcel
import android.os.Parcelable

data class GeoPoint(
    val latitude: Double,

    val longitude: Double,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(latitude)
        out.writeDouble(longitude)
    }

    override fun toString(): String = "OccGeoPoint(latitude=$latitude, longitude=$longitude)"

    class GeoPointCreator : Parcelable.Creator<GeoPoint> {
        /**
         * Kotlin evaluates arguments left to right, so latitude is read first, matching the order
         * writeToParcel uses.
         */
        override fun createFromParcel(parcel: Parcel): GeoPoint = GeoPoint(parcel.readDouble(), parcel.readDouble())

        override fun newArray(size: Int): Array<GeoPoint?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GeoPoint> = GeoPointCreator()
    }
}
