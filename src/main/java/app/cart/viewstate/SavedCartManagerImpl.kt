/*
 * Implements SavedCartManager for the cart named by savedCartIdentifier by handing reads and
 * writes to CartInteractor. One shared cart stream feeds both observeSavedCart and
 * observeDecoratedCartItems. Quantity edits read that stream's first value and turn the
 * differences into update and remove operations. Every public stream subscribes on the io
 * scheduler and delivers on the Android main thread.
 */
package app.cart.viewstate

import app.cart.CartOperation
import app.cart5.CartItemWithProductData
import occ.model.CartIdentifier
import occ.model.OccCart
import app.cart2.CartProductDecorator
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.cart4.CartInteractor
import app.cart4.LocationManager2 as SessionRepository
import se.ixvalor.data.ApiProductIdentifier

class SavedCartManagerImpl(
    private val savedCartIdentifier: CartIdentifier,
    private val sessionRepository: SessionRepository,
    private val cartRepository: CartInteractor,
    private val productDecorator: CartProductDecorator
) : SavedCartManager {
    /**
     * replay(1).refCount() keeps one upstream subscription while any subscriber is active and
     * hands the latest cart to late subscribers; once the last one disposes, the next subscription
     * starts getCartList again.
     */
    private val sharedSavedCart: Observable<OccCart> = cartRepository.getCartList(savedCartIdentifier)
        .replay(1)
        .refCount()

    override fun updateSavedCartQuantities(localProductQuantityById: Map<ApiProductIdentifier, Int>): Completable {
        // An empty map completes at once without reading the cart.
        if (localProductQuantityById.isEmpty()) {
            return Completable.complete()
        }
        // firstOrError acts on one cart snapshot and fails if the stream completes without a cart.
        // Example: cart has A with packSize 2 and B with packSize 3, map is {A:5, B:0, C:4}; C is
        // dropped, A is updated from 2 to 5, and B is removed with quantity 3.
        return observeSavedCart()
            .firstOrError()
            .flatMapCompletable { savedCart ->
                // Only products already in the saved cart are changed.
                val validUpdates = localProductQuantityById.filter { (id, _) ->
                    savedCart.products.any { it.productIdentifier == id }
                }
                // Positive quantities that differ from the cart are updated.
                val _updateProducts = validUpdates.filter { (_, qty) -> qty > 0 }
                    .filter { (id, qty) ->
                        val product = savedCart.products.firstOrNull { it.productIdentifier == id }
                        // A null packSize differs from every positive quantity, so that product is
                        // updated with oldQuantity 0; a quantity equal to packSize causes no
                        // update.
                        product?.packSize != qty
                    }
                // Quantities of zero or less remove the product.
                val _deleteProducts = validUpdates.filter { (_, qty) -> qty <= 0 }.keys.toList()

                val updateCartItems = savedCart.products
                    .mapNotNull { product ->
                        _updateProducts.entries.find { it.key == product.productIdentifier }
                            ?.let { entry ->
                                CartOperation.Update(
                                    productIdentifier = product.productIdentifier,
                                    quantity = entry.value,
                                    oldQuantity = product.packSize ?: 0
                                )
                            }
                    }

                // With no changed quantities, updateProducts is not called.
                val updateObservable = if (updateCartItems.isEmpty()) {
                    Completable.complete()
                } else {
                    cartRepository.updateProducts(savedCart.cartId, updateCartItems)
                }

                // andThen starts the removals only after the update completes, so a failed update
                // skips them; the removals are merged, and an empty list completes at once.
                updateObservable.andThen(
                    Completable.merge(
                        savedCart.products
                            .filter { cartItem -> _deleteProducts.any { it == cartItem.productIdentifier } }
                            .map { cartItem ->
                                cartRepository.deleteProduct(
                                    savedCart.cartId,
                                    CartOperation.Remove(
                                        productIdentifier = cartItem.productIdentifier,
                                        quantity = cartItem.packSize ?: 0
                                    )
                                )
                            }
                    )
                )
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun deleteSavedCart(): Completable {
        return cartRepository.removeCartItems(savedCartIdentifier)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * True when the session has a zip code or a pickup store; the cart itself is not queried.
     */
    override fun hasSavedCart(): Boolean {
        return sessionRepository.currentZipcode != null || sessionRepository.currentPickupStore != null
    }

    override fun observeDecoratedCartItems(localProductQuantityByIdObservable: Observable<Map<ApiProductIdentifier, Int>>): Observable<List<CartItemWithProductData>> {
        // distinctUntilChanged drops emissions whose entries equal the previous ones, so
        // decoration reruns only when entries change; the default quantity block returns 0.
        return sharedSavedCart
            .map { it.entries }
            .distinctUntilChanged()
            .compose(productDecorator.decorateCartProducts(localProductQuantityByIdObservable, defaultQuantityBlock = { 0 }))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun addCartItems(decoratedCartItems: List<CartItemWithProductData>): Completable {
        return cartRepository.addAnalyticsProducts(
            decoratedCartItems.map {
                // Each decorated item becomes one Add operation, and all of them go in a single
                // addAnalyticsProducts call.
                CartOperation.Add(
                    productIdentifier = it.productIdentifier,
                    quantity = it.quantity
                )
            }
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun observeSavedCart(): Observable<OccCart> {
        return sharedSavedCart
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun observeSavedCartById(): Observable<OccCart> {
        // Reads the full cart list and picks the cart whose cartId equals savedCartIdentifier; if
        // none matches, error() throws inside map and the stream ends with that error.
        return cartRepository.cartList
            .map { cartList -> cartList.firstOrNull { it.cartId == savedCartIdentifier } ?: error("Could not find saved cart") }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
