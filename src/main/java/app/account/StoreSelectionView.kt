/*
 * Screen callbacks the store-selection presenter drives: loading, validation and error states,
 * store results, a retired-configuration dialog and confirmation of a saved pickup store.
 */
package app.account

import mvp.BaseView2
import occ.model.OccStoreMarker
import occ.model.OccPickupStore

interface StoreSelectionView : BaseView2 {

	fun clearErrors()

	fun onPickupStoreSet(pickupStore: OccPickupStore)

	fun showInvalidZipcode()

	fun showLoading()

	fun showNoPickupStores()

	fun showPickupStoreError()

	fun showRetiredConfiguration(title: String, message: String, link: String)

	fun showStoreForZipcode(zipcode: String, store: OccStoreMarker?)

	fun showZipcodeError()
}
