/*
 * Declares what a delivery-times screen must do: show a pickup store's items or details, an empty
 * state, a date picker or an error, and report or end loading.
 */
package delivery

import occ.model.OccPickupStore
import mvp.BaseView
import se.ixvalor.coop.feature.deliverytimesoverview.DeliveryTimesOverviewState

interface DeliveryTimesView : BaseView<CartView> {
    fun showItems(pickupStore: OccPickupStore)
    fun showEmptyState()
    fun showDatePicker()
    fun getNavigator(): DeliveryTimesOverviewState
    fun isLoading(): Boolean
    fun hideLoading()
    fun showStoreDetails(name: String?, address: String?, phone: String?)
    fun showErrorMessage(message: String?)
}
