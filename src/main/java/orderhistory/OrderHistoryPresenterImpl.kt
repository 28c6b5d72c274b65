/*
 * Combines the model's orders, pending order identifiers, current cart and reclamation orders into
 * one list of order history items and pushes it to the view while the presenter is started. The
 * stream is built in onStart and disposed on stop. A placeholder EmptyItem list comes first only
 * until a real list has been built, which the shared initialLoadDone flag tracks.
 */
package orderhistory

import analytics.events.NavigationEvent
import app.cache.ErrorReporter
import logging.Logger
import mvp.BasePresenter
import app.order.OrderHistoryItem as OrderDetails
import app.order.OrderStatus
import io.reactivex.ObservableTransformer
import app.screen.FirebaseTracker
import app.util2.toLocalDate2
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import occ.model.OccCart
import se.ixvalor.coop.feature.profilenavigation.orderhistoryoverview.OrderHistoryItem
import se.ixvalor.data.occ.OrderIdentifier
import se.ixvalor.network.external.ReclamationOrder
import java.util.concurrent.Callable

class OrderHistoryPresenterImpl(
    model: OrderHistoryModel,
    private val coopFirebaseAnalytics: FirebaseTracker,
) : BasePresenter<OrderHistoryView, OrderHistoryModel>(model), OrderHistoryPresenter {

    /**
     * Set once a list has been built and never reset, so later onStart calls skip the placeholder.
     */
    private var initialLoadDone = false

    override fun onStart() {
        super.onStart()
        // combineLatest stays silent until all four sources have emitted, then rebuilds the whole
        // list whenever any of them emits. An upstream error is logged and replaced by a single
        // LoadingItem list, after which the stream ends.
        val disposable = Observable
            .combineLatest(
                model.observeOrders().distinctUntilChanged(),
                model.observeOrderIdentifiers().distinctUntilChanged(),
                model.observeCart(),
                model.observeReclamationOrders(),
            ) { orders, localCancelledOrders, currentCart, reclamationOrders ->
                buildOrderItems(orders, localCancelledOrders, currentCart, reclamationOrders)
            }
            .doOnNext { initialLoadDone = true }
            .compose(ObservableTransformer(StartWithCache(listOf(OrderHistoryItem.EmptyItem), this)))
            .doOnError(FlowErrorLogger)
            .onErrorReturnItem(listOf(OrderHistoryItem.LoadingItem))
            .subscribe(
                { items ->
                    view.showOrders(items)
                },
                SubscribeErrorLogger,
            )
        disposeOnStop(disposable)
    }

    private object FlowErrorLogger : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            Logger.Default.e(e, "Error in order history overview flow")
            ErrorReporter.report(e)
        }
    }

    // Emits the start item first, as long as no result has been delivered yet
    private class StartWithCache(
        private val startItem: List<OrderHistoryItem>,
        private val presenter: OrderHistoryPresenterImpl,
    ) : Function1<Observable<List<OrderHistoryItem>>, ObservableSource<List<OrderHistoryItem>>> {
        /**
         * The Maybe is deferred so that initialLoadDone is read at subscription time, not when the
         * transformer is created.
         */
        override fun invoke(it: Observable<List<OrderHistoryItem>>): ObservableSource<List<OrderHistoryItem>> {
            return it.startWith(
                Maybe.defer(CachedStartCallable(startItem, presenter))
                    .toObservable(),
            )
        }

        private class CachedStartCallable(
            private val startItem: List<OrderHistoryItem>,
            private val presenter: OrderHistoryPresenterImpl,
        ) : Callable<MaybeSource<out List<OrderHistoryItem>>> {
            override fun call(): MaybeSource<out List<OrderHistoryItem>> =
                startItem.takeIf { !presenter.initialLoadDone }?.let { Maybe.just(it) } ?: Maybe.empty()
        }
    }

    override fun navigateToOrders() {
        coopFirebaseAnalytics.logEvent(NavigationEvent.ReclamationClick)
        // The path is joined by plain concatenation, so the base URL's trailing separator decides
        // how the two parts meet.
        view.openUrl(model.baseUrl + "mitt-konto/mina-bestallningar/#cmpnoscreen")
    }

    private object SubscribeErrorLogger : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            Logger.Default.e(error, "Error in order history overview flow")
            ErrorReporter.report(error)
        }
    }

    /**
     * Empty orders short-circuit to a single ErrorItem whatever the other inputs are. Otherwise
     * the list holds an optional FooterItem, then orders with no delivery date, then a
     * DateHeaderItem per year followed by that year's orders, newest first. Years appear in the
     * order of their first order in the input and are not sorted. For example, orders dated
     * 2023-03, 2024-01 and 2023-11 give header 2023, 2023-11, 2023-03, header 2024, 2024-01.
     */
    private fun buildOrderItems(orders: List<OrderDetails>, localCancelledOrders: List<OrderIdentifier>, currentCart: OccCart, reclamationOrders: List<ReclamationOrder>): List<OrderHistoryItem> {
        val orderList = mutableListOf<OrderHistoryItem>()

        if (orders.isEmpty()) {
            return listOf(OrderHistoryItem.ErrorItem)
        }
        val ordersByYear = orders.groupBy { it.getDeliveryDate()?.toLocalDate2()?.year }
        val reclamationOrdersIds = reclamationOrders.associateBy({ it.orderId }, { it.status })
        // Orders with a non-null reclamation status are left out only of the footer check; they
        // still appear in the list.
        val filteredOrders = orders.filter { reclamationOrdersIds[it.identifier.orderCode] == null }
        if (hasPickedOrders(filteredOrders)) {
            orderList.add(OrderHistoryItem.FooterItem)
        }

        // Function to map a list of OrderDetails to a list of OrderHistoryItem.OrderItem
        fun mapOrdersToItems(orders: List<OrderDetails>) = orders.map { orderItem ->
            OrderHistoryItem.OrderItem(
                orderItem,
                localCancelledOrders.contains(orderItem.identifier),
                reclamationOrdersIds[orderItem.identifier.orderCode],
                currentCart.editedOrderCode == orderItem.code && currentCart.hasEditedOrderCode(),
            )
        }

        // Add orders without a date first (no header)
        orderList.addAll(mapOrdersToItems(ordersByYear.filterKeys { it == null }.values.flatten()))

        // Add remaining orders with their corresponding headers
        ordersByYear.filterKeys { it != null }
            .mapKeys { requireNotNull(it.key) }
            .forEach { (year, orderDetails) ->
                orderList.add(OrderHistoryItem.DateHeaderItem(year))
                orderList.addAll(mapOrdersToItems(orderDetails.sortedWith(OrderDateComparator())))
            }
        return orderList
    }

    private fun hasPickedOrders(orders: List<OrderDetails>) =
        orders.any { it.orderStatus == OrderStatus.PICKED && it.isDeliveredWithin30Days() } && model.isReclamationEnabled()

    private class OrderDateComparator : Comparator<OrderDetails> {
        override fun compare(left: OrderDetails, right: OrderDetails): Int {
            // The arguments are swapped to sort by delivery date in descending order;
            // compareValues ranks null lowest.
            return compareValues(right.getDeliveryDate(), left.getDeliveryDate())
        }
    }
}
