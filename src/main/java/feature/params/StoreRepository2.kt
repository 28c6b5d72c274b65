/*
 * Model contract for pickup store data: a zip code label as a Single, and store lists (all or for
 * one zip code) and external stores as Observables.
 */
package feature.params

import app.cart4.CombinedPickupStore
import io.reactivex.Observable
import io.reactivex.Single
import mvp.BaseModel
import se.ixvalor.data.mobileapi.ExternalStore

interface StoreRepository2 : BaseModel {
    fun fetchZipCodeLabel(zipCode: String): Single<String>
    fun observeStores(): Observable<List<CombinedPickupStore>>
    fun observeStoresForZipCode(zipCode: String): Observable<List<CombinedPickupStore>>
    fun observeExternalStores(): Observable<List<ExternalStore>>
}
