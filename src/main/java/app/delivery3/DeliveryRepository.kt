package app.delivery3

import app.cache.Result2
import app.cart4.CombinedPickupStore
import app.cart4.CombinedStore
import app.cart4.PickupOption
import app.cart4.ZipcodeWithLocation
import io.reactivex.Observable
import io.reactivex.Single
import p7.d_2
import r7.i_2

/**
 * The stream and single types come from the imported reactive library.
 */
interface DeliveryRepository : d_2 {
    val isAvailable: Boolean
    val deliveryOptions: Observable<Result2<List<Pair<String, Boolean>>>>
    val cartSummary: Observable<i_2<PickupOption>>
    val promotions: Observable<Result2<List<PickupOption>>>
    val storeName: Observable<i_2<String>>
    val addresses: Observable<i_2<ZipcodeWithLocation>>
    fun checkZipcodeDelivery(zipcode: String): Observable<Boolean>
    fun getProductsByZipcode(zipcode: String): Single<i_2<CombinedStore>>
    fun getServiceStores(zipcode: String): Observable<List<CombinedPickupStore>>
    fun fetchCityName(zipcode: String): Single<i_2<String>>
}
