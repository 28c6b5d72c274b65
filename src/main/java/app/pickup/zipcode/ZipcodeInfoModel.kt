/*
 * Declares the data operations the zipcode info presenter relies on: observing pickup stores and
 * whether the cart is empty, looking up a zipcode's location, and saving or setting the zipcode
 * and the chosen pickup store as Completable operations.
 */
package app.pickup.zipcode

import app.cache.Result2
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import mvp.BaseModel
import app.cart4.CombinedPickupStore as SelectablePickupStore
import optional.Optional

interface ZipcodeInfoModel : BaseModel {

    fun saveZipcode(zipCode: String)

    fun observePickupStores(zipcode: String): Observable<Result2<TotalPickupStores>>

    fun setZipcode(zipcode: String)

    fun fetchZipcodeLocation(zipCode: String): Single<Optional<String>>

    fun setZipcodeAndUpdateCart(zipCode: String, updateCart: Boolean, confirmOnSuccess: Boolean): Completable

    fun observeCartEmpty(): Observable<Boolean>

    fun setPickupStore(pickupStore: SelectablePickupStore): Completable
}
