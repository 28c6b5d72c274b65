/*
 * Declares what a pickup store map screen must render: the combined store and location state,
 * clusters, a selected store, a confirmation carrying a Result2 of time slot info, loading on and
 * off, and camera moves, where the target location may be null.
 */
package app.feature.factory

import android.location.Location
import app.cart4.CombinedPickupStore
import mvp.BaseView2
import app.cache.Result2
import se.ixvalor.coop.feature.zalrabex.pickupstoremap.PickupStoreMapItem
import app.pickup.PickupStoreInfo

interface PickupStoreMapView : BaseView2 {

    fun showStoresState(state: PickupStoresLocationState)
    fun showStoreConfirmation(
        store: SelectedPickupStore,
        infoResult: Result2<PickupStoreInfo>
    )
    fun showClusters(clusters: List<PickupStoreMapItem>)
    fun showLoading()
    fun hideLoading()
    fun showSelectedStore(store: CombinedPickupStore)
    fun moveCameraTo(location: Location?)

}
