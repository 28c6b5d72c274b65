package app.cart4

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import se.ixvalor.data.ApiProductIdentifier

/**
 * The quantity of each product in the cart, as the product lists show it: the current cart's
 * quantities, overlaid with quantities changed here and not yet cleared (a change shows at once,
 * before the cart has answered).
 */
class CartQuantityStore(private val cartInteractor: CartInteractor) {

    private val localQuantities = BehaviorSubject.createDefault<Map<ApiProductIdentifier, Int>>(emptyMap())

    fun observeQuantities(): Observable<Map<ApiProductIdentifier, Int>> =
        Observable.combineLatest(
            cartInteractor.observeCurrentCart()
                .map { cart -> cart.entries.associate { it.productIdentifier to it.quantity } }
                .startWith(emptyMap<ApiProductIdentifier, Int>()),
            localQuantities,
            BiFunction { cartQuantities: Map<ApiProductIdentifier, Int>, local: Map<ApiProductIdentifier, Int> ->
                cartQuantities + local
            }
        )

    fun updateQuantities(operations: List<ProductCartChange>) {
        localQuantities.onNext(localQuantities.value.orEmpty() + operations.associate { it.apiProductIdentifier to it.quantity })
    }

    fun clearQuantities() {
        localQuantities.onNext(emptyMap())
    }
}
