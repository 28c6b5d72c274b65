/*
 * Zipcode check outcome: zipcode, pickup-stores-found flag and connected store.
 */
package app.delivery3

import app.cart4.CombinedStore

data class ChangeZipcodeResult(
        val zipcode: String,
        val choosePickupStoreRequired: Boolean,
        val connectedStore: CombinedStore?
)
