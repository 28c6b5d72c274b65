/*
 * Declares the data side of the zipcode flow: reads come back as Single or Observable, store lists
 * stream as Observable, and zipcode or store changes finish as Completable.
 */
package app.injection.viewmodels

import app.models.StoreConfiguration
import app.cache.Result2
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import mvp.BaseModel
import optional.Optional
import app.cart4.CombinedPickupStore
import occ.model.OccPickupStore
import occ.model.OccStoreMarker
import app.pickup.zipcode.TotalPickupStores

interface ZipcodeModel : BaseModel {

    /**
     * The presenter treats null as having no earlier zipcode and then uses an empty store result.
     */
    fun getPreviousZipcode(): String?

    fun getStoreForZipcode(zipCode: String): Single<Optional<OccStoreMarker>>

    fun getZipcodeRetirementConfiguration(zipcode: String): Observable<Optional<StoreConfiguration>>

    fun updateZipcode(zipCode: String, updateCart: Boolean, confirmOnSuccess: Boolean): Completable

    fun setPickupStore(pickupStore: OccPickupStore): Completable

    fun getPickupStoresForZipcode(zipcode: String): Observable<Result2<TotalPickupStores>>

    fun getPickupStoresServingZipcode(zipCode: String): Observable<List<CombinedPickupStore>>

    fun getPickupStoresServingApiMode(zipCode: String): Observable<List<CombinedPickupStore>>

    fun isZipcodeServiceable(zipCode: String): Observable<Boolean>

    /**
     * The presenter calls this and finishZipcodeUpdate around showing the store, and only after
     * updateZipcode completes.
     */
    fun startZipcodeUpdate(zipCode: String)

    fun finishZipcodeUpdate(zipCode: String)
}
