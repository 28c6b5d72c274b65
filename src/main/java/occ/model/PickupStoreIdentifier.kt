/*
 * Wraps a pickup store id string for parcels; the write and read sides each handle exactly one
 * string.
 */
package occ.model

import android.os.Parcel
import android.os.Parcelable

data class PickupStoreIdentifier(val identifier: String): Parcelable {

    override fun describeContents(): Int {
        return 0;
    }

    /**
     * This single string is also the whole payload PickupStoreOption writes for its identifier
     * case.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(identifier)
    }

    class PickupStoreIdentifierCreator: Parcelable.Creator<PickupStoreIdentifier> {

        override fun createFromParcel(parcel: Parcel): PickupStoreIdentifier {
            return PickupStoreIdentifier(
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<PickupStoreIdentifier?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<PickupStoreIdentifier> = PickupStoreIdentifierCreator()
    }
}
