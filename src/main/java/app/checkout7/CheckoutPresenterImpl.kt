/*
 * Implements the checkout presenter by handing each call to one injected repository. The two Rx
 * operations do their work on the IO scheduler and deliver results on the Android main thread, so
 * subscribers can touch views directly. Nothing runs until a caller subscribes to the returned
 * Single or Completable.
 */
package app.checkout7

import app.order.Order2
import app.cart4.CartStateProvider
import app.cart4.CheckoutManager
import app.cart4.LocationManager2
import app.cart4.OrderManager
import app.cart4.ProductRepository
import mapper.CartItemMapper
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

// Checkout presenter implementation
class CheckoutPresenterImpl(
    private val occCheckoutRepository: CheckoutManager,
    private val occSessionRepository: CartStateProvider,
    private val sessionRepository: LocationManager2,
    private val orderRepository: OrderManager,
    private val productRepository: ProductRepository,
) : CheckoutPresenter {

    /**
     * The flag is passed straight through as the cart-freeze state, so enabling payment freezes
     * the cart and disabling it unfreezes it.
     */
    override fun setPaymentEnabled(paymentEnabled: Boolean) {
        occSessionRepository.setFreezeCart(paymentEnabled)
    }

    override fun completeCheckout(transactionId: String) = occCheckoutRepository.completeCheckout(transactionId)
        .doOnSuccess {
            // Runs after the checkout succeeds but before the result reaches the main-thread
            // subscriber, so the order state is already reset when the view reacts.
            orderRepository.reset()
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun clearSession() {
        sessionRepository.resetRandomId()
    }

    /**
     * Posts purchase tracking built from the order code, the entries mapped to cart items and the
     * total including the extra amount.
     */
    override fun placeOrder(order: Order2): Completable = productRepository.postPurchaseCompleteTracking(order.identifier.orderCode,
        order.getOrderEntries().map(CartItemMapper::toCartItem),
        order.getTotalPriceWithExtraAmount())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}
