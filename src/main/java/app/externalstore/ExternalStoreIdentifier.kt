/*
 * Wraps a single store id so it can travel in an Android Parcel. writeToParcel writes only the id
 * string, and the creator reads that one string back to rebuild the identifier.
 */
package app.externalstore

import android.os.Parcel
import android.os.Parcelable

data class ExternalStoreIdentifier(val id: String): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
    }

    class ExternalStoreIdentifierCreator : Parcelable.Creator<ExternalStoreIdentifier> {
        override fun createFromParcel(parcel: Parcel): ExternalStoreIdentifier {
            return ExternalStoreIdentifier(
                parcel.readString()
            )
        }

        /**
         * Returns a null-filled array of the given size for the framework to fill.
         */
        override fun newArray(size: Int) = Array<ExternalStoreIdentifier?>(size) { null }
    }

    companion object {
        @JvmField
        val CREATOR = ExternalStoreIdentifierCreator()
    }
}
