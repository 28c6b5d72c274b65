/*
 * Serves the OrderEditContract for the one order named by the injected identifier, delegating to
 * order, cart, reclamation, remote config and environment sources. Most streams subscribe on the
 * IO scheduler and deliver on the Android main thread. One replayed order subscription is shared
 * by observeSharedOrder, observeStoreForOrder and observeCancelled while any of them is
 * subscribed. The loaded pickup store is kept in a field so later store requests reuse it.
 */
package app.orderdetail

import app.cart4.CartInteractor
import app.cart4.CombinedPickupStore
import app.cart4.OrderManager
import app.cart4.ReclamationRepository
import app.cart4.RemoteConfigRepository2
import reclamation.CancellationRequest
import app.di.network.EnvironmentProvider
import optional.Optional
import app.order.OccCancelEditOrder
import app.order.OccEditOrderItem
import app.order.Order2
import app.order.OrderHistoryItem
import app.order.OrderRecord
import app.order.OrderStatus
import app.retry.toSingle
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import occ.model.OccCart
import se.ixvalor.data.occ.OrderIdentifier

class OrderEditPresenter(
    private val remoteConfigRepository: RemoteConfigRepository2,
    private val orderIdentifier: OrderIdentifier,
    private val orderRepository: OrderManager,
    private val cartRepository: CartInteractor,
    private val reclamationRepository: ReclamationRepository,
    private val environmentProvider: EnvironmentProvider
) : OrderEditContract {

    /**
     * replay(1).refCount() connects on the first subscriber, hands the latest order to each later
     * one, and disconnects when the last one leaves.
     */
    private val sharedOrderObservable =
        orderRepository.observeOrderById(orderIdentifier).replay(1).refCount()

    /**
     * Null means no store result has been loaded yet; once set, even an empty Optional counts as
     * cached.
     */
    private var pickupStore: Optional<CombinedPickupStore>? = null

    override fun getCustomerId(): String =
        environmentProvider.getEnvironment().coopWebUrl.url

    override fun observeConfigValues(): Observable<List<String>> =
        remoteConfigRepository.observeEditOrderPaymentWhitelist()
            .distinctUntilChanged()

    override fun clearCart() {
        cartRepository.clearCart()
    }

    override fun observeSharedOrder(): Observable<Order2> =
        sharedOrderObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun observeStoreForOrder(): Observable<Optional<CombinedPickupStore>> {
        // defer reads the cached field when the stream is subscribed, not when this method is
        // called.
        return Single.defer { createPickupStoreState() }
            .flatMapObservable { cachedStore ->
                val cachedPickupStore = cachedStore.value
                // The outer Optional tells whether a load happened and the inner one holds the
                // store. For example, a first load that emits an empty store sets the field, so
                // the next call emits that empty result without asking the repository.
                if (cachedPickupStore != null) {
                    cachedPickupStore.toSingle().toObservable()
                } else {
                    // Load the store for each distinct order and cache the latest result
                    sharedOrderObservable.distinctUntilChanged()
                        .switchMap { order ->
                            orderRepository.observeStoreForOrder(order)
                                .doOnNext { pickupStore = it }
                        }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun observeOrderChanges(): Observable<OccEditOrderItem?> =
        orderRepository.observeEditOrder(orderIdentifier)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun observeOrderOptionalById(): Observable<Optional<OrderHistoryItem>> =
        orderRepository.observeOrderOptionalById(orderIdentifier)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun observeOrderStatus(): Observable<Optional<CancellationRequest>> =
        reclamationRepository.observeOrderStatus(orderIdentifier)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun observeCurrentCart(): Observable<OccCart> =
        cartRepository.observeCurrentCart()
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Emits only after both sources have emitted once, then again whenever either of them changes.
     */
    override fun observeCancelled(): Observable<Boolean> =
        Observable.combineLatest(
            sharedOrderObservable,
            orderRepository.observePendingOrderIds(),
            BiFunction { order, value -> isOrderCancelled(order, value) }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Uses only the first cart emission; a null editedOrderCode makes the !! throw inside map, so
     * the stream ends with an error.
     */
    override fun cancelChangeOrder3(): Observable<OccCancelEditOrder> =
        cartRepository.observeCurrentCart()
            .take(1)
            .map { it.editedOrderCode!! }
            .switchMap { orderRepository.cancelChangeOrder(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun isReclamationEnabled(): Boolean =
        remoteConfigRepository.isReclamationEnabled

    override fun deleteOrder(): Completable =
        orderRepository.deleteOrder(orderIdentifier)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Example: an order whose status is not CANCELLED still gives true when the pending list
     * contains this presenter's identifier.
     */
    private fun isOrderCancelled(order: OrderRecord, cancelledOrders: List<OrderIdentifier>): Boolean =
        order.orderStatus == OrderStatus.CANCELLED || cancelledOrders.contains(orderIdentifier)

    /**
     * Returns EmptyOptional when nothing is cached, otherwise PresentOptional around the cached
     * result.
     */
    private fun createPickupStoreState(): Single<Optional<Optional<CombinedPickupStore>>> {
        val store = pickupStore
        val state = if (store == null) {
            Optional.EmptyOptional
        } else {
            Optional.PresentOptional(store)
        }
        return state.toSingle()
    }
}
