/*
 * Implements the store-selection model by delegating to the store, store-configuration and session
 * repositories. Each call subscribes on the IO scheduler and observes on the Android main thread,
 * so callers can update views in their callbacks.
 */
package app.account

import app.cart4.CombinedPickupStore
import app.cart4.LocationManager2
import app.cart4.StoreConfigRepository
import app.cart4.StoreRepository3
import app.models.StoreConfiguration
import optional.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import occ.model.PickupStoreOption
import occ.model.OccStoreMarker
import occ.model.OccPickupStore

internal class StoreSelectionModelImpl(private val sessionRepository: LocationManager2,
                                       private val storeRepository: StoreRepository3,
                                       private val storeConfigurationsRepository: StoreConfigRepository) : StoreSelectionModel {

	override fun observeRetiredConfiguration(zipcode: String): Observable<Optional<StoreConfiguration>> {
		return storeConfigurationsRepository.observeZipcodeConfig(zipcode)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	/**
	 * The store lookup for the zip code picks the source. When a store is found, the pickup stores
	 * for that zip are streamed. When the lookup is empty, the stores found by searching that zip
	 * are streamed instead.
	 */
	override fun observePickupStores(zipCode: String): Observable<List<CombinedPickupStore>> {
		return storeRepository.fetchStoreByZipcode(zipCode)
				.flatMapObservable {
					when (it) {
						is Optional.PresentOptional<*> ->
							storeRepository.observePickupStoresForZipcode(zipCode)

						else -> storeRepository.observeStoresSearchedByZipcode(zipCode)
					}
				}
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	/**
	 * The cast runs as soon as this method is called, before any subscription. An identifier of
	 * any other option type throws ClassCastException to the caller.
	 */
	override fun setPickupStore(pickupStore: OccPickupStore): Completable =
			sessionRepository.setPickupStoreRemote(pickupStore.pickupIdentifier as PickupStoreOption.OccPickupStoreIdentifier)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())

	override fun fetchStoreForZipcode(zipCode: String): Single<Optional<OccStoreMarker>> {
		return storeRepository.fetchStoreByZipcode(zipCode)
				.map { optional ->
					val store = optional.value?.let { it as OccStoreMarker }
					if (store == null) Optional.EmptyOptional else Optional.PresentOptional(store)
				}
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}
}
