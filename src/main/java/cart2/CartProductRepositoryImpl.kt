/*
 * Builds one shared stream of the current cart's entries, decorated with product data, and uses
 * its latest value to send replaceable-flag updates back to the cart interactor. The init block
 * creates the stream once. Both public methods read from it, so an update works on whatever list
 * the stream emits first for that subscription.
 */
package cart2

import app.cart4.CartInteractor
import app.cart5.CartItemWithProductData
import app.cart.CartOperation
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.cart2.CartProductDecorator
import io.reactivex.schedulers.Schedulers
import se.ixvalor.data.ApiProductIdentifier

class CartProductRepositoryImpl(
    productDecorator: CartProductDecorator,
    private val cartRepository: CartInteractor
) : CartProductRepository {

    private val cartItems: Observable<List<CartItemWithProductData>>

    init {
        val products = cartRepository
            .observeCurrentCart()
            .map { it.entries }

        // The entries pass through the decorator with an empty local-quantity map and a lambda
        // returning 0. replay(1) with refCount keeps one upstream subscription while anyone
        // listens and gives late subscribers the latest list; it drops that subscription when the
        // last one leaves.
        cartItems = products
            .compose(
                productDecorator
                    .decorateCartProducts(
                        localProductQuantitiesObservable = Observable.just(emptyMap())
                    ) { 0 }
            )
            .replay(1)
            .refCount()

    }

    /**
     * Subscription work runs on the io scheduler, and lists are delivered on the Android main
     * thread.
     */
    override fun observeCartItems(): Observable<List<CartItemWithProductData>> =
        cartItems
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun updateReplaceableProducts(replaceableMap: Map<ApiProductIdentifier, Boolean>): Completable {
        // Takes one list and drops map entries whose identifier matches no cart item. For example,
        // {A: true, X: false} with only A in the cart gives one Update for A, with replaceable
        // true and its local quantity as both quantity and oldQuantity. An empty map or no matches
        // passes an empty list to addProducts.
        return cartItems.firstOrError()
            .map { products ->
                replaceableMap.entries.mapNotNull { entry ->
                    products
                        .firstOrNull { product -> product.productIdentifier == entry.key }
                        ?.let { it to entry.value }
                }.toMap()
            }
            .map { products ->
                products.map { (product, replaceable) ->
                    CartOperation.Update(
                        productIdentifier = product.productIdentifier,
                        quantity = product.localQuantity,
                        oldQuantity = product.localQuantity,
                        replaceable = replaceable
                    )
                }
            }
            .flatMapCompletable { cartItems -> cartRepository.addProducts(cartItems) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
