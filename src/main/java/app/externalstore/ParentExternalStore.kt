/*
 * Parcels a parent store reference as five strings followed by the favorite flag as an int.
 * ExternalStoreCreator reads them back in that same order.
 */
package app.externalstore

import android.os.Parcel
import android.os.Parcelable

data class ParentExternalStore(
    val storeId: String?,
    val ledgerAccountNumber: String?,
    val name: String?,
    val conceptId: String?,
    val conceptName: String,
    val isMainFavoriteStore: Boolean
): Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(storeId)
        out.writeString(ledgerAccountNumber)
        out.writeString(name)
        out.writeString(conceptId)
        // conceptName is non-null, so it is never written as null, which is what lets
        // createFromParcel assert it with !!.
        out.writeString(conceptName)
        // Stored as 1 for true and 0 for false, and reading treats any nonzero value as true.
        out.writeInt(if (isMainFavoriteStore) 1 else 0)
    }
    override fun describeContents(): Int = 0
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ParentExternalStore> = ExternalStoreCreator()
    }
    class ExternalStoreCreator : Parcelable.Creator<ParentExternalStore> {
        override fun createFromParcel(parcel: Parcel): ParentExternalStore {
            return ParentExternalStore(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }
        override fun newArray(size: Int): Array<ParentExternalStore?> {
            return arrayOfNulls(size)
        }
    }
}
