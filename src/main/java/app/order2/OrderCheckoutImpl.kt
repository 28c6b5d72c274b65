/*
 * Implements ContextHolder by passing each call to the cart repository, the order manager or the
 * analytics tracker. observeOrderChange and saveCartForOrder subscribe on the io scheduler and
 * deliver results on the Android main thread. observeOrder shares one upstream subscription among
 * its subscribers. trackOrderCompleted chooses how a completed order is logged.
 */
package app.order2

import analytics.events.OrderAnalytics
import app.cart4.CartInteractor
import app.cart4.OrderManager
import app.order.OccEditOrderItem
import app.order.Order2
import app.screen.FirebaseTracker
import io.reactivex.Completable
import io.reactivex.Observable
import se.ixvalor.data.occ.OrderIdentifier

class OrderCheckoutImpl(
        private val trackOrderCompleted : Boolean,
        private val cartRepository: CartInteractor,
        private val orderRepository: OrderManager,
        private val coopFirebaseAnalytics: FirebaseTracker
) : ContextHolder {
    override fun clearCart() {
        cartRepository.clearCart()
    }

    override fun logOrderCompleted(order: Order2) {
        // The Purchase event receives the inverted flag. With trackOrderCompleted false, it
        // receives true and an EditOrder refund event is also logged, so two events are sent.
        coopFirebaseAnalytics.logEvent(OrderAnalytics.Purchase(order, !trackOrderCompleted))

        if (!trackOrderCompleted)
            coopFirebaseAnalytics.logEvent(OrderAnalytics.RefundEvent.EditOrder(order))
    }

    override fun observeOrderChange(orderId: OrderIdentifier): Observable<OccEditOrderItem> = orderRepository.observeEditOrder(orderId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    override fun saveCartForOrder(orderId: OrderIdentifier, savedCartName: String): Completable =  cartRepository.renameOrder(orderId, savedCartName)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    /**
     * With replay(1).refCount(), subscribers to the returned stream share one upstream
     * subscription and a late subscriber gets the latest order at once. Once all subscribers
     * leave, upstream is disposed. Each call builds a separate shared stream, and no schedulers
     * are set here.
     */
    override fun observeOrder(orderId: OrderIdentifier): Observable<Order2> = orderRepository.observeOrderById(orderId).replay(1).refCount()
}
