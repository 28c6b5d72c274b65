/*
 * Implements CheckoutModel by delegating to injected repositories. The loading flag freezes or
 * unfreezes the cart. Fetching an order completes the checkout for a transaction id and calls
 * reset on the order manager on success. Submitting posts purchase-complete tracking built from
 * the order's code, entries and total price. Both Rx calls do their work on the computation
 * scheduler and deliver results on the Android main thread, so callers can update views in their
 * callbacks.
 */
package app.di.factory

import mapper.CartItemMapper
import app.cart4.CheckoutManager
import app.cart4.OccCartRepository
import app.cart4.OrderManager
import app.cart4.ProductRepository
import app.cart4.CartStateProvider
import app.order.Order2
import logging.Logger
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CheckoutModelImpl(
        private val occCartRepository: OccCartRepository,
        private val occCheckoutRepository: CheckoutManager,
        private val occSessionRepository: CartStateProvider,
        private val orderRepository: OrderManager,
        private val productRepository: ProductRepository
) : CheckoutModel {

    override fun setLoading(loading: Boolean) {
        occSessionRepository.setFreezeCart(loading)
    }

    override fun fetchOrder(transactionId: String): Single<Order2> = occCheckoutRepository
            .completeCheckout(transactionId)
            .doOnSuccess { orderRepository.reset() }
            .doOnError(CheckoutErrorLogger)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())

    override fun submitOrder(order: Order2): Completable = productRepository
            .postPurchaseCompleteTracking(
                order.identifier.orderCode,
                order.getOrderEntries().map { CartItemMapper.toCartItem(it) },
                order.getTotalPriceWithExtraAmount()
            )
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())

    private object CheckoutErrorLogger : (Throwable) -> Unit {

        override fun invoke(e: Throwable) {
            Logger.w("Error checkout")
        }
    }
}
