/*
 * Exposes the selected store and its checkout process as LiveData for the cancelled-checkout
 * screen, plus an authentication flag that the screen refreshes on demand. The checkout process is
 * mapped from the store stream, so it follows every store change. The authenticated flag stays
 * false until checkAuthStatus is called.
 */
package se.meldenia.scanandpay.ui.checkout.cancelled

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import se.meldenia.scanandpay.data.model.domain.CheckoutProcess
import se.meldenia.scanandpay.data.model.domain.Store
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper
import se.meldenia.scanandpay.store.common.data.repository.store.StoreInformationRepository

class CheckoutCancelledViewModel(
	storeInformationRepository: StoreInformationRepository,
	private val authenticationHelper: AuthenticationHelper
) : ViewModel() {

	val store: LiveData<Store?> = storeInformationRepository.getSelectedStore()

	val checkoutProcess: LiveData<CheckoutProcess?> = store.map { it?.checkoutProcess }

	val authenticated: MutableLiveData<Boolean> = MutableLiveData(false)

	fun checkAuthStatus() {
		authenticated.value = authenticationHelper.coopAccessTokenIsValid()
	}

	/**
	 * Reads the store LiveData's current value synchronously, and is null until that LiveData
	 * holds a store.
	 */
	val currentStore: Store?
		get() = store.value
}
