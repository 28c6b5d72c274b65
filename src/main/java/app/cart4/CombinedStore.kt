/*
 * Wraps a backend store with optional external-store details. It exposes the store's OccStoreCore
 * members by delegating to baseStore, and adds value equality and Parcelable support. Equality and
 * hashing use only the two constructor values. writeToParcel and CREATOR must use the same field
 * order.
 */
package app.cart4

import android.os.Parcel
import android.os.Parcelable
import app.externalstore.ExternalStoreSummary
import occ.model.OccStoreBasic
import occ.model.OccStoreCore
import occ.model.OccStoreMarker

/**
 * A store returned from the backend
 *
 * @property baseStore the server response
 * @property externalStoreSummary extra information for external store *if available*
 */
class CombinedStore(
    private val baseStore: OccStoreBasic,
    private val externalStoreSummary: ExternalStoreSummary?,
) : OccStoreCore by baseStore,
    OccStoreMarker,
    Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CombinedStore) return false

        if (baseStore != other.baseStore) return false
        if (externalStoreSummary != other.externalStoreSummary) return false

        return true
    }

    /**
     * Combines both fields with the usual 31 multiplier, and a null summary adds 0. The hash uses
     * the same two fields that equals compares, so equal objects get equal hashes.
     */
    override fun hashCode(): Int {

        var result = baseStore.hashCode()

        result = 31 * result + (externalStoreSummary?.hashCode() ?: 0)

        return result
    }

    override fun toString() =
        "CombinedStore(baseStore=$baseStore, externalStoreSummary=$externalStoreSummary)"

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // Order matters: CREATOR reads baseStore first and the summary second, so swapping these
        // writes breaks restoring from a parcel.
        out.writeParcelable(baseStore, flags)
        out.writeParcelable(externalStoreSummary, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CombinedStore> =
            object : Parcelable.Creator<CombinedStore> {
                // Reads in the same order as writeToParcel. The non-null assertion throws if the
                // first slot held null, while a null summary is passed through as is.
                override fun createFromParcel(source: Parcel): CombinedStore =
                    CombinedStore(
                        baseStore = source.readParcelable(CombinedStore::class.java.classLoader)!!,
                        externalStoreSummary = source.readParcelable(CombinedStore::class.java.classLoader),
                    )

                override fun newArray(size: Int): Array<CombinedStore?> = arrayOfNulls(size)
            }
    }
}
