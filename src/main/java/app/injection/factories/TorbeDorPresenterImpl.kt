package app.injection.factories

import app.cart.CartOperation
import app.cart4.CartInteractor
import app.cart4.CartQuantityStore
import app.cart4.LocationManager2
import app.cart4.OrderManager
import app.cart4.ProductRepository
import app.commerce.model.ProductData
import app.order.OrderRecord
import app.product.ProductReference
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import se.ixvalor.data.ApiProductIdentifier
import product.interaction.ProductSource

/**
 * @param localCartRepository Local cart repository.
 * @param sessionRepository Session repository.
 * @param orderRepository Order repository.
 * @param productRepository Product repository.
 * @param cartRepository Cart repository.
 */
class TorbeDorPresenterImpl(
    private val localCartRepository: CartQuantityStore,
    private val sessionRepository: LocationManager2,
    private val orderRepository: OrderManager,
    private val productRepository: ProductRepository,
    private val cartRepository: CartInteractor
) : TorbeDorPresenter {
    /**
     * Setters are private so only this presenter updates the cached values.
     */
    override var productQuantities: Map<ApiProductIdentifier, Int>? = null
        private set
    override var visibleOrders: List<OrderRecord>? = null
        private set

    /**
     * Observe the orders, leaving out cancelled ones, and remember the latest list.
     *
     * @return Observable of the visible orders.
     */
    override fun observeTorbeDorProducts(): Observable<List<OrderRecord>> {
        // Cancelled orders are dropped before the pending-id filter is applied.
        val summaries = orderRepository.observeOrderSummaries()
            .map {
                it.filter { order -> !order.isCancelled }
            }
        // distinctUntilChanged stops combineLatest re-emitting when the same id set arrives twice.
        val cancelledIds = orderRepository.observePendingOrderIds()
            .distinctUntilChanged()

        // Nothing is emitted until both sources have emitted at least once; after that, a change
        // in either re-filters the latest orders.
        return Observable.combineLatest(summaries, cancelledIds) { orders, cancelledOrderIds ->
            orders.filter { !cancelledOrderIds.contains(it.identifier) }
        }
            .doOnNext { visibleOrders = it }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Work runs on the io scheduler and results arrive on the Android main thread, like the other
     * streams here.
     */
    override fun observeProductDetails(references: List<ProductReference>): Observable<List<ProductData>> {
        return productRepository.getProductsForReferences(references)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * @return Whether a zipcode or a pickup store is set on the session.
     */
    override fun hasActiveOrder(): Boolean =
        sessionRepository.currentZipcode != null || sessionRepository.currentPickupStore != null

    /**
     * Add the products to the cart.
     *
     * @param items List of products to add to the cart.
     */
    override fun addProductsToCart(items: List<TorbeDorProduct>, cartInteractionFrom: ProductSource) =
        cartRepository.addAnalyticsProducts(items.map { CartOperation.Add(it.productIdentifier, it.localQuantity, true, null) })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
