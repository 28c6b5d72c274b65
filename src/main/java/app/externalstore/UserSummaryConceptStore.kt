/*
 * Holds a concept store's optional id and name and serializes them to a Parcel. The id goes first,
 * as a 0/1 presence int plus its value when present, then the name; the creator reads them back in
 * the same order.
 */
package app.externalstore

import android.os.Parcel
import android.os.Parcelable

data class UserSummaryConceptStore(
    val id: Int?,
    val name: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = UserSummaryConceptStoreCreator()
    }

    class UserSummaryConceptStoreCreator: Parcelable.Creator<UserSummaryConceptStore> {
        override fun createFromParcel(parcel: Parcel): UserSummaryConceptStore {
            return UserSummaryConceptStore(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserSummaryConceptStore?> {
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
        out.writeString(name)
    }
}
