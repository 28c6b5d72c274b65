/*
 * Describes one store linked to a user (id, ledger account number, name, url, main flag and an
 * optional concept store) and serializes it to a Parcel. The nullable id, the flag and the nested
 * concept store are each preceded by a 0/1 presence int. The concept store's own fields follow
 * inline, written by its writeToParcel and read by its CREATOR.
 */
package app.externalstore

import android.os.Parcel
import android.os.Parcelable

data class UserSummaryStore(
    val storeId: Int?,
    val ledgerAccountNumber: String?,
    val name: String?,
    val url: String?,
    val main: Boolean?,
    val conceptStore: UserSummaryConceptStore?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = UserSummaryStoreCreator()
    }

    class UserSummaryStoreCreator: Parcelable.Creator<UserSummaryStore> {
        override fun createFromParcel(parcel: Parcel): UserSummaryStore {
            return UserSummaryStore(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else UserSummaryConceptStore.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<UserSummaryStore?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (storeId == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(storeId)
        }
        out.writeString(ledgerAccountNumber)
        out.writeString(name)
        out.writeString(url)
        if (main == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (main) 1 else 0)
        }
        if (conceptStore == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            // The nested fields are written straight into the same Parcel, so they sit between
            // this store's flag and whatever the caller writes next, such as the following store
            // in UserSummary's list.
            conceptStore.writeToParcel(out, flags)
        }
    }
}
