/*
 * Wraps a store id string for parcels; StoreProductionUnitIdentifier uses the same one-string
 * layout, so the two types cannot be told apart from parcel contents alone.
 */
package occ.model

import android.os.Parcel
import android.os.Parcelable

data class StoreIdentifier(val identifier: String): Parcelable {

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(identifier)
    }

    class StoreIdentifierCreator: Parcelable.Creator<StoreIdentifier> {

        override fun createFromParcel(parcel: Parcel): StoreIdentifier {
            return StoreIdentifier(
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<StoreIdentifier?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<StoreIdentifier> = StoreIdentifierCreator()
    }
}
