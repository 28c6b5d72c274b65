package app.cart4

import logging.Logger
import app.order.Order2
import app.order.OccCancelEditOrder
import app.order.OccEditOrderItem
import app.order.OrderHistoryItem
import app.order.OrderRecord
import app.order.OrderStatus
import optional.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import se.ixvalor.data.occ.OrderIdentifier

/**Manager order data.*/
class OrderManager(
    private val occOrderRepository: OrderRepository,
    private val cartRepository: CartInteractor
) {
    /**Identifiers of orders currently marked as pending.*/
    private val pendingOrderIds = BehaviorSubject.createDefault<List<OrderIdentifier>>(
        emptyList()
    )

    /**Observe all past -- historic -- orders.*/
    fun observeAllOrders(): Observable<List<OrderHistoryItem>> {
        return occOrderRepository.observeOrderHistory().map { it.map { it } }
    }

    /**Observe the order with [orderId]; [Optional.EmptyOptional] is forwarded
     * while no order with that identifier is known.*/
    fun observeOrderOptionalById(orderId: OrderIdentifier): Observable<Optional<OrderHistoryItem>> {
        return occOrderRepository.observeOrderHistory().map { orders ->
            when (val order = orders.find { it.identifier == orderId }) {
                // The order is looked up again on each history emission, so an order that shows up
                // later changes the empty value to a present one.
                null -> Optional.EmptyOptional
                else -> Optional.PresentOptional(order)
            }
        }
    }

    /**[Observable] on [Order2]s.*/
    fun observeOrderByCode(
        orderCode: String
    ): Observable<Order2> {
        return occOrderRepository.observeOrder(orderCode).map { it }
    }

    /**[Observable] on [Order2]s.
     *
     * @param orderId The [OrderIdentifier] of the order to observe.*/
    fun observeOrderById(
        orderId: OrderIdentifier
    ): Observable<Order2> {
        return occOrderRepository.observeOrderById(orderId).map { it }
    }

    /**Observe the pickup store of [order], if known.*/
    fun observeStoreForOrder(order: OrderRecord): Observable<Optional<CombinedPickupStore>> {
        return occOrderRepository.observePickupStoreForOrder(order)
    }

    /**Observe ongoing orders.*/
    fun observeOngoingOrders(): Observable<List<OrderHistoryItem>> =
       observeAllOrders().distinctUntilChanged().map { orders ->
            orders.filter { isActiveStatus(OrderStatus.fromString(it.status)) }
        }

    /**Observe pending order IDs.*/
    fun observePendingOrderIds(): Observable<List<OrderIdentifier>> = pendingOrderIds

    /**Observe order summaries.*/
    fun observeOrderSummaries(): Observable<List<OrderRecord>> {
        return occOrderRepository.observeQuavaNo().map { it.map { it } }
    }

    /**Observe the total order count, when known.*/
    fun observeOrderCount(): Observable<Optional<Int>> =
        occOrderRepository.observeTotalOrderCount()

    /**Mark order [orderId] as pending.*/
    fun addPendingOrder(orderId: OrderIdentifier) {
        // The list only grows and is never de-duplicated, so marking one identifier twice lists it
        // twice; reading the current value first keeps earlier pending identifiers.
        pendingOrderIds.onNext(pendingOrderIds.value.orEmpty() + orderId)
    }

    /**Cancel editing of order [orderCode]; on success the cart is reloaded.*/
    fun cancelChangeOrder(orderCode: String): Observable<OccCancelEditOrder> =
        occOrderRepository.cancelChangeOrder(orderCode)
            .doOnNext {
                // The status check ignores case, and any value other than "success" counts as a
                // failure.
                if (it.status.equals("success", true)) {
                    Logger.i("Successfully canceled edit order")
                    // The cart is reloaded because cancelling the edit changes what the cart
                    // holds.
                    cartRepository.reloadCart()
                } else {
                    Logger.w("Failed to cancel edit order")
                }
            }
            .map {
                it
            }

    /**Edit order [orderId].*/
    fun observeEditOrder(orderId: OrderIdentifier): Observable<OccEditOrderItem> =
        occOrderRepository.editOrder(orderId).map { it }

    /**Delete an order and mark it as pending once deleted.*/
    fun deleteOrder(orderId: OrderIdentifier): Completable {
        return occOrderRepository.deleteOrder(orderId).doOnComplete {
            // The identifier is added only after the repository completes, so a failed delete
            // never shows as pending.
            pendingOrderIds.onNext(pendingOrderIds.value.orEmpty() + orderId)
        }
    }

    /**Clear the order repository's caches.*/
    fun clearPendingOrders() {
        // This clears all of the repository's caches and the pending order identifiers.
        occOrderRepository.clearAllCaches()
        pendingOrderIds.onNext(emptyList())
    }

    /**Clear user dependent state.*/
    fun reset() {
        // Pending identifiers are kept, so they survive a reset.
        occOrderRepository.clearOrderCounts()
        cartRepository.clearCart()
    }

    private fun isActiveStatus(orderStatus: OrderStatus?): Boolean {
        return when (orderStatus) {
            // A null status counts as active, as does every status other than CANCELLED and
            // UNKNOWN.
            OrderStatus.CANCELLED, OrderStatus.UNKNOWN -> false
            else -> true
        }
    }

    companion object {
        const val MAX_ORDERS = 8
    }
}
