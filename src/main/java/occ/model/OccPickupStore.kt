/*
 * Joins store record, marker and parcelable roles and derives a pickup option from
 * pickupStoreIdentifier.
 */
package occ.model

import android.os.Parcelable

interface OccPickupStore: OccStoreRecord, OccStoreMarker, Parcelable {

    val pickupIdentifier: PickupStoreOption
        get() = PickupStoreOption.OccPickupStoreIdentifier(pickupStoreIdentifier)
}
