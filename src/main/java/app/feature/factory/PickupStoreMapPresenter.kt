package app.feature.factory

import android.location.Location
import app.cart4.CombinedPickupStore
import mvp.BaseView

interface PickupStoreMapPresenter : BaseView<PickupStoreMapView> {
    fun onMapReady()
    fun onRetryClicked()

    /**
     * May return null when no user location is known.
     */
    fun getUserLocation(): Location?

    fun onSearchClicked()

    fun onStoreSelected(store: CombinedPickupStore)

    fun onShowAvailableOnlyChanged(showAvailableOnly: Boolean)
}
