/*
 * Holds a short store record that can be parcelled and narrowed to an ExternalStoreIdentifier
 * carrying just its storeId. Strings are written directly, while the nullable conceptId is
 * preceded by a presence int. The creator reads fields in the same order they are written.
 */
package app.externalstore

import android.os.Parcel
import android.os.Parcelable

data class ExternalStoreSummary(
    val storeId: String,
    val storeName: String,
    val conceptId: Int?,
    val conceptName: String?,
    val ledgerAccountNumber: String?
) : Parcelable {
    fun toExternalStoreIdentifier(): ExternalStoreIdentifier {
        return ExternalStoreIdentifier(storeId)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(storeId)
        out.writeString(storeName)

        // The flag distinguishes null from a real value: null writes just 0, while 7 writes 1 then
        // 7. The creator reads the flag first and only then reads the value.
        if (conceptId == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(conceptId);
        }

        out.writeString(conceptName)
        out.writeString(ledgerAccountNumber)
    }

    class ExternalStoreSummaryCreator : Parcelable.Creator<ExternalStoreSummary> {
        override fun createFromParcel(parcel: Parcel): ExternalStoreSummary {
            return ExternalStoreSummary(
                storeId = parcel.readString(),
                storeName = parcel.readString(),
                conceptId = if (parcel.readInt() == 0) null else parcel.readInt(),
                conceptName = parcel.readString(),
                ledgerAccountNumber = parcel.readString()
            )
        }

        override fun newArray(size: Int) = Array<ExternalStoreSummary?>(size) { null }
    }

    companion object {
        @JvmField
        val CREATOR = ExternalStoreSummaryCreator()
    }
}
