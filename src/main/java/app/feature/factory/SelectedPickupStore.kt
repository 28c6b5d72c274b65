/*
 * Carries a chosen store with its optional favorite flag and zip code label across Android Parcel
 * boundaries. writeToParcel and createFromParcel must stay in the same field order: store,
 * presence marker, optional flag, then string. Any change to one side must be mirrored on the
 * other, or reading will misalign.
 */
package app.feature.factory

import android.os.Parcel
import android.os.Parcelable
import app.cart4.CombinedPickupStore

data class SelectedPickupStore(
    val combinedPickupStore: CombinedPickupStore,
    val isFavorite: Boolean?,
    val zipcodeWithLocation: String
) : Parcelable {
    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(combinedPickupStore, flags)

        // A leading 0 marks a missing favorite flag, 1 is followed by the flag itself
        when (isFavorite) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (isFavorite) 1 else 0)
            }
        }

        dest.writeString(zipcodeWithLocation)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectedPickupStore> = SelectedPickupStoreCreator()
    }

    class SelectedPickupStoreCreator : Parcelable.Creator<SelectedPickupStore> {
        override fun createFromParcel(parcel: Parcel): SelectedPickupStore {
            return SelectedPickupStore(
                parcel.readParcelable<CombinedPickupStore>(CombinedPickupStore::class.java.classLoader)!!,
                when(parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SelectedPickupStore?> {
            return arrayOfNulls(size)
        }
    }
}
