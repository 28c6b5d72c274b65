/*
 * Removes the products of a list of cart operations from an OCC cart, one request at a time, and
 * signals the repository's cartUpdatedSubject when the run ends.
 */
package app.cart4

import app.cart.CartOperation
import io.reactivex.Completable
import io.reactivex.Observable
import occ.model.OccCart
import app.ixradex.ApiCallAdapter

internal class RemoveProductsFunction(
        private val products: List<CartOperation>,
        private val cartRepository: OccCartRepository
) : (OccCart) -> Completable {

    /**
     * Removals run in sequence and continue past a failure, which is reported at the end.
     * doFinally emits the update whether the run completes, fails or is disposed.
     */
    override fun invoke(cart: OccCart): Completable {
        // Products with no entry of matching productIdentifier are dropped, and the rest go in
        // descending cartItemId order. For example, with entries A (1) and B (2), a request for A,
        // B and C removes B, then A, and skips C.
        return Observable.fromIterable(
                products.map { Pair(it, cart.entries.firstOrNull { product -> it.productIdentifier == product.productIdentifier }?.cartItemId) }
                        .filter { it.second != null }
                        .sortedByDescending { it.second?.cartItemId }
                        .map { it.first })
                .concatMapCompletableDelayError { product ->
                    val productIdentifier = product.productIdentifier
                    // The id is looked up again for each product, and a missing one is logged and
                    // counted as done.
                    val cartItemId = cart.entries.firstOrNull { productIdentifier == it.productIdentifier }?.cartItemId
                    if (cartItemId != null) {
                        ApiCallAdapter.adapt(
                                cartRepository.cartService.removeCartItem2(cartRepository.userRepository.currentUser, cart.cartId, cartItemId)).ignoreElement()
                    } else {
                        timber.log.Timber.w("Can't remove product $productIdentifier, it has already been removed")
                        Completable.complete()
                    }
                }
                .doFinally { cartRepository.cartUpdatedSubject.onNext(Unit) }
    }
}
