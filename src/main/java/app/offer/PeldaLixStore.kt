/*
 * Holds a store's name, concept id and ledger account number and carries them across Android
 * Parcels, writing the two strings first and then the number. All fields are private, so they can
 * be observed only through equals, hashCode, toString and parceling.
 */
package app.offer

import android.os.Parcel
import android.os.Parcelable

class PeldaLixStore(
    private val name: String?,
    private val conceptId: String?,
    private val ledgerAccountNumber: Int?
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PeldaLixStore) return false

        if (name != other.name) return false
        if (conceptId != other.conceptId) return false
        if (ledgerAccountNumber != other.ledgerAccountNumber) return false

        return true
    }

    /**
     * Combines the three fields used by equals with a multiply-by-31 step; a null field
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (conceptId?.hashCode() ?: 0)
        result = 31 * result + (ledgerAccountNumber?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PeldaLixStore(name=$name, conceptId=$conceptId, ledgerAccountNumber=$ledgerAccountNumber)"
    }

    companion object {
        @JvmField
        val CREATOR = PeldaLixStoreCreator()
    }

    class PeldaLixStoreCreator : Parcelable.Creator<PeldaLixStore> {
        override fun createFromParcel(parcel: Parcel): PeldaLixStore {
            // Reads in writeToParcel's order: two strings, then a presence int, then the number
            // only when that int is nonzero.
            return PeldaLixStore(
                name = parcel.readString(),
                conceptId = parcel.readString(),
                ledgerAccountNumber = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PeldaLixStore?> {
            return arrayOfNulls(size)
        }

    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(conceptId)

        // The nullable Int is written as a presence flag followed by the value: 1042 becomes int 1
        // then int 1042, and null becomes a single int 0.
        if (ledgerAccountNumber == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(ledgerAccountNumber!!)
        }
    }
}
