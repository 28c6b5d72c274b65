/*
 * Data contract for the store detail screen. It provides streams of the pickup store, the device
 * location and the order wrapped in Result2, plus a one-shot directions lookup from an origin
 * string to a destination string.
 */
package app.factories.order

import android.location.Location
import mvp.BaseModel
import app.cache.Result2
import app.cart4.CombinedPickupStore
import app.order.Order2
import optional.Optional
import io.reactivex.Observable
import io.reactivex.Single
import se.ixvalor.network.gmaps.DirectionsResult

interface StoreDetailSource : BaseModel {

    fun observeCombinedPickupStore(): Observable<Optional<CombinedPickupStore>>

    fun observeLastLocation(): Observable<Optional<Location>>

    fun observeOrder(): Observable<Result2<Order2>>

    fun fetchDirections(origin: String, destination: String): Single<DirectionsResult>

}
