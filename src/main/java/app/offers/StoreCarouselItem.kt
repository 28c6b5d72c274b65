/*
 * Holds a store entry for a carousel, with an image resource and an optional distance, and makes
 * it Parcelable by hand.
 */
package app.offers

import android.os.Parcel
import android.os.Parcelable
import se.ixvalor.data.mobileapi.ExternalStore

data class StoreCarouselItem(
    val store: ExternalStore,
    val imageRes: Int,
    val distanceToInMeters: Int?
) : Parcelable {

    /**
     * Reads the fields in the order that writeToParcel writes them. For example, a flag of 1
     * followed by 250 gives a distance of 250, and a flag of 0 gives null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<ExternalStore>(StoreCarouselItem::class.java.classLoader)!!,
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(store, flags)
        parcel.writeInt(imageRes)
        // A presence flag precedes the optional distance
        if (distanceToInMeters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(distanceToInMeters)
        }
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<StoreCarouselItem> {
        override fun createFromParcel(parcel: Parcel): StoreCarouselItem {
            return StoreCarouselItem(parcel)
        }

        override fun newArray(size: Int): Array<StoreCarouselItem?> {
            return arrayOfNulls(size)
        }
    }

}
