/*
 * Implements CheckoutView by handing each checkout step to an injected repository or manager.
 * Order loading, the Swish status check and purchase reporting subscribe on the RxJava IO
 * scheduler and observe on the Android main thread, so callers can update UI directly in their
 * callbacks. setProcessing and clearCart run synchronously on the caller's thread. The Swish
 * session is fixed at construction, and its paymentId is read again on each loadSwishSession call.
 */
package app.checkout9

import app.cart4.CheckoutManager
import app.cart4.CartStateProvider
import app.cart4.OccCartRepository
import app.cart4.OrderManager
import app.cart4.ProductRepository
import app.checkout.model.SwishSession
import app.checkout.model.SwishStatusResult
import app.order.Order2
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import mapper.CartItemMapper

class CheckoutPresenter(
        private val occCartRepository: OccCartRepository,
        private val swishSessionResult: SwishSession,
        private val occCheckoutRepository: CheckoutManager,
        private val occSessionRepository: CartStateProvider,
        private val orderRepository: OrderManager,
        private val productRepository: ProductRepository
): CheckoutView {

    override fun setProcessing(isProcessing: Boolean) {
        // The flag is forwarded unchanged, so cart freezing follows whatever processing state the
        // caller reports.
        occSessionRepository.setFreezeCart(isProcessing)
    }

    /**
     * Fetches the order on the io.reactivex.schedulers.Schedulers.io() scheduler and delivers the result on the Android main
     * thread.
     */
    override fun loadOrder(orderId: String): Single<Order2> {
        return occCheckoutRepository.getOrder(orderId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun clearCart() {
        occCartRepository.notifyCartUpdated()
    }

    override fun loadSwishSession(): Single<SwishStatusResult> {
        val swishSession = swishSessionResult
        // The payment id comes from the session given at construction, so every status check on
        // this presenter asks about the same Swish payment.
        return occCheckoutRepository.checkFenleDorStatus(swishSession.paymentId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    // Reports the completed purchase with its entries to product tracking.
    override fun placeOrder(order: Order2): Completable {
        // Each order entry is mapped to a cart item one by one, and the reported total comes from
        // getTotalPriceWithExtraAmount.
        return productRepository
                .postPurchaseCompleteTracking(
                        orderIdentifier = order.identifier.orderCode,
                        cartItems = order.getOrderEntries().map { CartItemMapper.toCartItem(it) },
                        total = order.getTotalPriceWithExtraAmount())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

}
