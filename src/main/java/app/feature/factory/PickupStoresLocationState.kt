/*
 * Holds one snapshot of the map: the optional user position, the store cluster items and the
 * optional selected store. Value-based equals and hashCode let two snapshots with the same
 * contents compare equal.
 */
package app.feature.factory

import com.google.android.gms.maps.model.LatLng
import app.cart4.CombinedPickupStore

class PickupStoresLocationState(
    val userLocation: LatLng?,
    val stores: List<PickupStoreClusterItem>,
    val selectedStore: CombinedPickupStore?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PickupStoresLocationState) return false

        if (userLocation != other.userLocation) return false
        if (stores != other.stores) return false
        if (selectedStore != other.selectedStore) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields contribute 0. With both userLocation and selectedStore null, the result
        // works out to 31 * stores.hashCode().
        var result = userLocation?.hashCode() ?: 0
        result = 31 * result + stores.hashCode()
        result = 31 * result + (selectedStore?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PickupStoresLocationState(userLocation=$userLocation, stores=$stores, " +
                "selectedStore=$selectedStore)"
    }
}
