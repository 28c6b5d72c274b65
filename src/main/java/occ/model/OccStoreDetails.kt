/*
 * Adds a pickup, delivery types and a non-null pickup store identifier.
 */
package occ.model

import app.delivery.DeliveryType

interface OccStoreDetails: OccStoreCore, OccPurchaseBase {

    val pickup: OccApiPickup

    override val pickupStoreIdentifier: PickupStoreIdentifier

    val deliveryModeList: List<DeliveryType>
}
