/*
 * Declares a callback that receives a PickupStoreMapFragment, with a nested Builder that creates
 * listeners.
 */
package app.pickupstore2

import se.ixvalor.coop.feature.zalrabex.pickupstoremap.PickupStoreMapFragment

interface PickupStoreMapListener {
    fun onMapReady(fragment: PickupStoreMapFragment)

    interface Builder {
        fun build() : PickupStoreMapListener
    }
}
