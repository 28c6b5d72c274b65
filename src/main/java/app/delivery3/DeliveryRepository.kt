/*
 * Declares a model contract, extending BaseModel, that exposes delivery-related state as Rx
 * streams and zipcode-keyed lookups returning Observable or Single results.
 */
package app.delivery3

import app.cache.Result2
import app.cart4.CombinedPickupStore
import app.cart4.CombinedStore
import app.cart4.PickupOption
import app.cart4.ZipcodeWithLocation
import io.reactivex.Observable
import io.reactivex.Single
import mvp.BaseModel
import optional.Optional

interface DeliveryRepository : BaseModel {
    /**
     * Read synchronously as a plain Boolean, unlike every other member, which emits through an Rx
     * type.
     */
    val isAvailable: Boolean
    val deliveryOptions: Observable<Result2<List<Pair<String, Boolean>>>>
    val cartSummary: Observable<Optional<PickupOption>>
    val promotions: Observable<Result2<List<ZipcodeWithLocation>>>
    val storeName: Observable<Optional<String>>
    val addresses: Observable<Optional<ZipcodeWithLocation>>
    fun checkZipcodeDelivery(zipcode: String): Observable<Boolean>
    fun getProductsByZipcode(zipcode: String): Single<Optional<CombinedStore>>
    fun getServiceStores(zipcode: String): Observable<List<CombinedPickupStore>>
    fun fetchCityName(zipcode: String): Single<Optional<String>>
}
