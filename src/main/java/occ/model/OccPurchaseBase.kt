/*
 * Optional pickup store id, address and coordinates; any of them may be null.
 */
package occ.model

import app.checkout.model.Address2

interface OccPurchaseBase {

    val pickupStoreIdentifier: PickupStoreIdentifier?
    val storeDetails: Address2?
    val latitude: Double?
    val longitude: Double?
}
