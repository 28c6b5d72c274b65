/*
 * Declares the streams the store list reads as RxJava Observables: last known location, selected
 * pickup option, pickup stores, stores found by zipcode search and favorite external stores.
 */
package app.store

import android.location.Location
import io.reactivex.Observable
import mvp.BaseModel
import optional.Optional
import se.ixvalor.data.mobileapi.ExternalStore
import app.cart4.PickupOption
import app.cart4.CombinedPickupStore as PickupStore

interface StoreObservable : BaseModel {

    fun observeLastLocation(): Observable<Optional<Location>>
    fun observeCncStores(): Observable<List<PickupStore>>
    fun observeSession(): Observable<Optional<PickupOption>>
    fun observeStores(): Observable<List<PickupStore>>
    fun observeFavoriteStores(): Observable<List<ExternalStore>>
}
