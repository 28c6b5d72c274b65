/*
 * Bundles the inputs of a nearby-store search (a WGS84 latitude and longitude, a radius and a
 * store count) so they can travel through a Parcel. Every field defaults to zero, and
 * writeToParcel and createFromParcel must keep the same order: double, double, int, int.
 */
package app.externalstore

import android.os.Parcel
import android.os.Parcelable

data class StoreNearSearchWrapper(
    val wgs84Lat: Double = 0.0,
    val wgs84Long: Double = 0.0,
    val radius: Int = 0,
    val storeCount: Int = 0
): Parcelable {

    companion object {
        @JvmField
        val CREATOR = StoreNearSearchWrapperCreator()
    }

    class StoreNearSearchWrapperCreator: Parcelable.Creator<StoreNearSearchWrapper> {
        override fun createFromParcel(parcel: Parcel): StoreNearSearchWrapper {
            // Arguments are positional, so the first double becomes the latitude and the second
            // the longitude, and the two ints fill radius and then storeCount, matching
            // writeToParcel.
            return StoreNearSearchWrapper(
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<StoreNearSearchWrapper?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(wgs84Lat)
        out.writeDouble(wgs84Long)
        out.writeInt(radius)
        out.writeInt(storeCount)
    }
}
