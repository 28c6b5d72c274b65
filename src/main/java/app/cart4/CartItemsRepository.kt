/*
 * Exposes the delivery address stream of the injected address repository, keeping the Result2
 * wrapper around each address list.
 */
package app.cart4

import app.cache.Result2
import app.checkout.model.Address2
import io.reactivex.Observable
class CartItemsRepository(
    private val occCheckoutRepository: CheckoutManager,
    private val occUserRepository: DeliveryAddressRepository
) {

    fun observeCartItems(): Observable<Result2<List<Address2>>> {
        return occUserRepository.deliveryAddresses
            .map {
                // Maps every address to itself, so values pass through unchanged.
                it.map {
                    it.map { a -> a }
                }
            }
    }


}
