/*
 * Declares the data operations that store selection needs: looking up a store for a zip code,
 * streaming pickup stores and retired-zip configuration, and saving the chosen pickup store.
 */
package app.account

import app.cart4.CombinedPickupStore
import app.models.StoreConfiguration
import mvp.BaseModel
import optional.Optional
import occ.model.OccStoreMarker
import occ.model.OccPickupStore
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface StoreSelectionModel : BaseModel {

	fun fetchStoreForZipcode(zipCode: String): Single<Optional<OccStoreMarker>>

	fun observePickupStores(zipCode: String): Observable<List<CombinedPickupStore>>

	fun observeRetiredConfiguration(zipcode: String): Observable<Optional<StoreConfiguration>>

	fun setPickupStore(pickupStore: OccPickupStore): Completable
}
