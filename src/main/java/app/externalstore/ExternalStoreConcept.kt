/*
 * Pairs a concept id with its name and makes the pair parcelable. writeToParcel writes id then
 * name as strings, and the creator reads them back in that same order. Reordering one side without
 * the other would silently swap the two fields.
 */
package app.externalstore

import android.os.Parcel
import android.os.Parcelable

data class ExternalStoreConcept(val id: String, val name: String): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
    }

    class ExternalStoreConceptCreator : Parcelable.Creator<ExternalStoreConcept> {
        override fun createFromParcel(parcel: Parcel): ExternalStoreConcept {
            return ExternalStoreConcept(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int) = Array<ExternalStoreConcept?>(size) { null }
    }

    companion object {
        @JvmField
        val CREATOR = ExternalStoreConceptCreator()
    }
}
