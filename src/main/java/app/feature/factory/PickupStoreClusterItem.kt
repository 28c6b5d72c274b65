/*
 * Adapts a pickup store and its map coordinates to the Maps clustering ClusterItem contract, so
 * the store can be placed and grouped on a map under its display name as title.
 */
package app.feature.factory

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import app.cart4.CombinedPickupStore

class PickupStoreClusterItem(
    val location: LatLng,
    val pickupStore: CombinedPickupStore
) : ClusterItem {

    override fun getPosition(): LatLng {
        return location
    }


    override fun getTitle(): String {
        return pickupStore.displayName
    }

    override fun getZIndex(): Float? = null

    /**
     * Always returns an empty snippet, and getZIndex returns null, so only position and title come
     * from the store.
     */
    override fun getSnippet(): String {
        return ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PickupStoreClusterItem) return false

        if (location != other.location) return false
        if (pickupStore != other.pickupStore) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, so items that are equal also hash
        // alike.
        return 31 * location.hashCode() + pickupStore.hashCode()

    }

    override fun toString(): String {
        return "PickupStoreWithLocation(location=$location, pickupStore=$pickupStore)"
    }
}
