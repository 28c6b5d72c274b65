package app.cart

import app.cart4.ProductCartChange
import io.reactivex.Observable
import io.reactivex.Single
import optional.Optional

/**
 * The model of the product cart presenter: keeps the quantities the user has asked for until the
 * cart has them, sends them to the cart in batches and tracks what was sent.
 */
interface CartTracker : mvp.BaseModel {

    /** Sends a batch of changes to the current cart; gives the operations that were sent. */
    fun updateCart(operations: List<ProductCartChange>): Single<List<CartOperation>>

    /** Whether a store or zipcode is chosen, which adding to the cart needs. */
    fun observeSessionState(): Observable<Boolean>

    /** The stop time of the reserved time window, as hour and minute. */
    fun observeCartTimestamp(): Observable<Optional<String>>

    fun trackApiOperations(apiProductOperations: List<CartOperation>)

    /** Keeps the asked-for quantities, shown until the cart has them. */
    fun saveLocalOperations(operations: List<ProductCartChange>)

    fun clearLocalCart()
}
