/*
 * Store contract with identifiers, postcodes and delivery checks; hasPickup and hasDelivery may
 * return null, canDeliver may not.
 */
package occ.model

interface OccStoreCore: OccPurchaseBase {

    val foodBagsOnly: Boolean?
    val postcodes: List<String>
    val productionUnitIdentifier: StoreProductionUnitIdentifier
    val storeIdentifier: StoreIdentifier

    fun hasPickup(): Boolean?

    fun hasDelivery(): Boolean?
    fun canDeliver(): Boolean

    val isPickupOnly: Boolean

    val displayName: String
}
