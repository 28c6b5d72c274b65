package app.cart4

import android.os.Parcelable
import app.externalstore.ExternalStoreIdentifier
import app.externalstore.ExternalStoreSummary
import kotlinx.parcelize.Parcelize
import occ.model.OccStoreDetails
import occ.model.OccPickupStore
import occ.model.OccStoreRecord

/**A pickup store combined with an optional external store summary.*/
@Parcelize
data class CombinedPickupStore(
    val basePickupStore: OccStoreRecord,
    val externalStoreSummary: ExternalStoreSummary?,
) : OccStoreDetails by basePickupStore,
    OccPickupStore,
    Parcelable
{
    /**Backed by [externalStoreSummary]'s name, when given; otherwise it backs on the base [basePickupStore].*/
    override val displayName: String
        get() = this.externalStoreSummary?.storeName ?: basePickupStore.displayName

    // This is null whenever no external summary is given, so callers must handle a missing
    // external address.
    val externalAddress: ExternalStoreIdentifier?
        get() = this.externalStoreSummary?.toExternalStoreIdentifier()
}
