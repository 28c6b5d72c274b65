/*
 * Wraps a production unit id string for parcels, with the same one-string layout as
 * StoreIdentifier.
 */
package occ.model

import android.os.Parcel
import android.os.Parcelable

/**
 * OccStore builds this from the same code as its StoreIdentifier, so one store yields identifiers
 * of both types with equal strings.
 */
data class StoreProductionUnitIdentifier(val identifier: String): Parcelable {

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(identifier)
    }

    class StoreProductionUnitIdentifierCreator: Parcelable.Creator<StoreProductionUnitIdentifier> {

        override fun createFromParcel(parcel: Parcel): StoreProductionUnitIdentifier {
            return StoreProductionUnitIdentifier(
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<StoreProductionUnitIdentifier?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<StoreProductionUnitIdentifier> = StoreProductionUnitIdentifierCreator()
    }
}
