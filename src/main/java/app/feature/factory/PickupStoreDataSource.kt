/*
 * Declares the reactive data a pickup store map needs: streams of pickup, external and Cnc stores
 * and of the device location, one-shot time slot and zip code label lookups, and a synchronous
 * last-location getter whose result may be null.
 */
package app.feature.factory

import android.location.Location
import app.cart4.CombinedPickupStore
import io.reactivex.Observable
import io.reactivex.Single
import mvp.BaseModel
import occ.model.OccPickupStore
import optional.Optional
import se.ixvalor.data.mobileapi.ExternalStore
import app.pickup.PickupStoreInfo

interface PickupStoreDataSource : BaseModel {
    fun observePickupStores(): Observable<List<CombinedPickupStore>>
    fun fetchTimeSlots(store: OccPickupStore): Single<PickupStoreInfo>

    fun observeLastLocation(): Observable<Optional<Location>>
    fun getLastLocation(): Optional<Location>?

    fun observeExternalStores(): Observable<List<ExternalStore>>

    fun observeCncStores(): Observable<List<CombinedPickupStore>>
    fun lookupZipcodeLabel(zipCode: String): Single<String>
}
