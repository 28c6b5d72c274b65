package app.account

import app.mvp.MvpPresenter
import occ.model.OccPickupStore

interface StoreSelectionPresenter : MvpPresenter<StoreSelectionView> {

	fun setPickupStore(pickupStore: OccPickupStore)

	/**
	 * Validates the zipcode first and looks it up only if valid.
	 */
	fun submitZipcode(zipCode: String)
}
