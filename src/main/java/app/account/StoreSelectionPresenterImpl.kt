/*
 * A zip code that passes the length check starts three combined model lookups, and their results
 * decide what the view shows. Choosing a store saves it through the model and reports the outcome
 * to the view.
 */
package app.account

import app.cache.ErrorReporter
import logging.Logger
import mvp.BasePresenter
import optional.Optional
import mvp.viewOrNull
import app.retry.RxFunctions
import io.reactivex.Single
import io.reactivex.functions.Function3
import occ.model.OccPickupStore

internal class StoreSelectionPresenterImpl(model: StoreSelectionModel)
	: BasePresenter<StoreSelectionView, StoreSelectionModel>(model)
	, StoreSelectionPresenter {

	private fun checkZipcode(zipCode: String) {
		// Only a store-lookup error reaches showZipcodeError. The other two streams take their
		// first item and fall back to an empty list or EmptyOptional when they fail or finish
		// without emitting.
		Single.zip(
				model.fetchStoreForZipcode(zipCode),
				model.observePickupStores(zipCode).firstOrError().onErrorReturnItem(listOf()),
				model.observeRetiredConfiguration(zipCode).firstOrError().onErrorReturnItem(Optional.EmptyOptional),
				Function3 { zipcodeStoreOptional, pickupStoresServingZipcode, zipcodeRetiredConfigurationOptional ->
					zipcodeStoreOptional.value?.let {
						// A found store with a retired configuration shows that dialog instead of
						// the store. With no store, a non-empty pickup list shows the zip with a
						// null store; otherwise no pickup stores are shown.
						val zipcodeRetiredConfiguration = zipcodeRetiredConfigurationOptional.value
						if (zipcodeRetiredConfiguration != null) {
							view.showRetiredConfiguration(
									zipcodeRetiredConfiguration.dialogTitle,
									zipcodeRetiredConfiguration.dialogMessage,
									zipcodeRetiredConfiguration.dialogLink
							)
						} else {
							view.showStoreForZipcode(zipCode, it)
						}
					} ?: run {
						if (pickupStoresServingZipcode.isNotEmpty()) {
							view.showStoreForZipcode(zipCode, null)
						} else {
							view.showNoPickupStores()
						}
					}
				}
		)
				.doOnSubscribe { view.showLoading() }
				.subscribe({ }) {
					view.showZipcodeError()
					Logger.error(it, "Error updating zipcode")
					ErrorReporter.report(it)
				}.disposeOnStop()
	}

	private fun validateZipcode(zipCode: String): Boolean {
		view.clearErrors()
		return when {
			// Only length is checked: "1234" is rejected, while any string of five or more
			// characters passes, whether or not it is all digits.
			zipCode.length < 5 -> {
				view.showInvalidZipcode()
				false
			}

			else -> true
		}
	}

	override fun submitZipcode(zipCode: String) {
		if (validateZipcode(zipCode)) {
			checkZipcode(zipCode)
		}
	}

	override fun setPickupStore(pickupStore: OccPickupStore) {
		model.setPickupStore(pickupStore)
				.doOnComplete {
					viewOrNull()?.onPickupStoreSet(pickupStore)
				}
				.doOnError {
					viewOrNull()?.showPickupStoreError()
				}
				.subscribe(RxFunctions.noOpAction()) {
					Logger.error("Error setting pickup store")
					ErrorReporter.report(it)
				}
	}
}
