/*
 * Sealed parcelable choice of pickup option, whose only case here wraps a pickup store identifier
 * and delegates parcel work to it.
 */
package occ.model

import android.os.Parcel
import android.os.Parcelable

sealed class PickupStoreOption: Parcelable {

    data class OccPickupStoreIdentifier(val pickupStoreId: PickupStoreIdentifier): PickupStoreOption() {

        override fun describeContents(): Int {
            return 0;
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // No case tag is written, so the bytes match a bare PickupStoreIdentifier and only
            // this creator knows which case to build.
            pickupStoreId.writeToParcel(out, flags)
        }

        class PickupStoreIdentifierOptionCreator: Parcelable.Creator<OccPickupStoreIdentifier> {

            override fun createFromParcel(parcel: Parcel): OccPickupStoreIdentifier {
                // Reads the identifier back with its own creator, consuming the same single string
                // written above.
                return OccPickupStoreIdentifier(
                        PickupStoreIdentifier.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<OccPickupStoreIdentifier?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField val CREATOR: Parcelable.Creator<OccPickupStoreIdentifier> = PickupStoreIdentifierOptionCreator()
        }
    }
}
