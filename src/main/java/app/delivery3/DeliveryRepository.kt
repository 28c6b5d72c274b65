package app.delivery3

import app.cache.Result2
import app.cart4.CombinedPickupStore
import app.cart4.CombinedStore
import app.cart4.PickupOption
import app.cart4.ZipcodeWithLocation
import io.reactivex.q_2
import io.reactivex.z_2
import p7.d_2
import r7.i_2

/**
 * The stream and single types come from the imported reactive library.
 */
interface DeliveryRepository : d_2 {
    val isAvailable: Boolean
    val deliveryOptions: q_2<Result2<List<Pair<String, Boolean>>>>
    val cartSummary: q_2<i_2<PickupOption>>
    val promotions: q_2<Result2<List<PickupOption>>>
    val storeName: q_2<i_2<String>>
    val addresses: q_2<i_2<ZipcodeWithLocation>>
    fun checkZipcodeDelivery(zipcode: String): q_2<Boolean>
    fun getProductsByZipcode(zipcode: String): z_2<i_2<CombinedStore>>
    fun getServiceStores(zipcode: String): q_2<List<CombinedPickupStore>>
    fun fetchCityName(zipcode: String): z_2<i_2<String>>
}
