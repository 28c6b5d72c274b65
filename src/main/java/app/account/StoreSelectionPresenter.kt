/*
 * Screen actions: submit a zip code, or choose a pickup store.
 */
package app.account

import mvp.BaseView
import occ.model.OccPickupStore

interface StoreSelectionPresenter : BaseView<StoreSelectionView> {

	fun setPickupStore(pickupStore: OccPickupStore)

	fun submitZipcode(zipCode: String)
}
