package app.cart4

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import occ.model.DeliveryMode
import occ.model.DeliveryTypeIdentifier
import occ.model.PickupStoreIdentifier
import occ.model.StoreIdentifier

/**Home delivery type of a store, if any, and the delivery modes of each pickup store.*/
@Parcelize
data class CombinedDeliveryTypesResult(
    val storeHomeDeliveryType: Pair<StoreIdentifier, DeliveryTypeIdentifier.DeliveryTypeId>?,
    val pickupStoreDeliveryTypes: Map<PickupStoreIdentifier, List<DeliveryMode>>
) : Parcelable
