/*
 * Declares the events a pickup store map screen reports: map readiness, store selection and
 * deselection, location permission grant and sheet collapse, plus a nullable user location query.
 */
package app.feature.factory

import android.location.Location
import app.cart4.CombinedPickupStore
import mvp.BaseView

interface PickupStoreMapPresenter : BaseView<PickupStoreMapView> {
    fun onMapReady()
    fun onStoreDeselected()

    fun getUserLocation(): Location?

    fun onLocationPermissionGranted()

    fun onStoreSelected(store: CombinedPickupStore)

    fun onSheetCollapsedChanged(collapsed: Boolean)
}
