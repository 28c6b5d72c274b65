/*
 * Supplies an order's products, updates to that order, and the reservation-fee dialog texts. One
 * shared order stream feeds both the product lookup and the order result stream. Both run on the
 * IO scheduler and deliver on the Android main thread.
 */
package orderproducts

import app.cache.ErrorReporter
import app.cache.Result2 as Result
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.Logger
import app.order.Order2
import app.commerce.model.ProductData
import app.cart4.OrderManager
import app.cart4.ProductRepository
import app.cart4.RemoteConfigRepository2
import app.ixradex.materializeWithStart
import app.ixradex.startWithMaybe
import se.ixvalor.data.occ.OrderIdentifier

class OrderProductsRepository constructor(
    orderIdentifier: OrderIdentifier,
    orderRepository: OrderManager,
    private val productRepository: ProductRepository,
    private val remoteConfigRepository: RemoteConfigRepository2
) : OrderProductsSource {

    /**
     * replay(1).refCount() lets every subscriber share one upstream order subscription and gives a
     * late subscriber the latest order. The upstream is dropped when the last subscriber leaves.
     */
    private val orderStream: Observable<Order2> = orderRepository
        .observeOrderById(orderIdentifier)
        .startWithMaybe { this.order }
        .replay(1)
        .refCount()

    private var order: Order2? = null

    override fun getProducts()= products

    private var products: List<ProductData>? = null

    override fun observeProducts(): Observable<List<ProductData>> {
        return orderStream
            .switchMap { order ->
                val productReferences = order.items.map { it.product }
                // switchMap drops the lookup for a superseded order, so an older product list
                // cannot arrive after a newer one. doOnNext keeps the latest list for getProducts,
                // which returns null until the first list arrives.
                productRepository.getProductsForReferences(productReferences).doOnNext { products = it }
            }
            .startWithMaybe { this.products }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    /**
     * Both dialog texts are read from remote config on each call.
     */
    override fun getTitle() = remoteConfigRepository.hybrisReservationFeeDialogTitle
    override fun getSubtitle() = remoteConfigRepository.hybrisReservationFeeDialogMessage
    override fun observeOrder(): Observable<Result<Order2>> {
        return orderStream
            .materializeWithStart({ this.order }) { error ->
                Logger.e(error, "Error observing order products")
                // The error handler logs the failure and also passes it to ErrorReporter.
                ErrorReporter.report(error)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
