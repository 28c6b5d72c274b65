/*
 * Models a pickup as a sealed parcelable type whose only case here carries a store and hands all
 * parcel work to that store.
 */
package occ.model

import android.os.Parcel
import android.os.Parcelable

sealed class OccApiPickup: Parcelable {

    data class OccApiPickupStore(val store: PickupStore): OccApiPickup() {

        override fun describeContents(): Int {
            return 0;
        }

        /**
         * The store's own fields go straight into this parcel with no case tag, so whoever reads
         * it must already know this is the store case.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            store.writeToParcel(out, flags)
        }

        class ApiPickupStoreCreator: Parcelable.Creator<OccApiPickupStore> {

            override fun createFromParcel(parcel: Parcel): OccApiPickupStore {
                // Reads back the layout written above by delegating to the store's creator.
                return OccApiPickupStore(
                        PickupStore.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<OccApiPickupStore?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField val CREATOR: Parcelable.Creator<OccApiPickupStore> = ApiPickupStoreCreator()
        }
    }
}
