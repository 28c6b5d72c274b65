/*
 * Turns the model's stream of order records into the flat item list shown by the view. On start it
 * drops orders with no items and passes the stream through handleErrors, which yields Result2
 * values. Each emission is then grouped into fixed header rows followed by undated orders and
 * per-year sections, or by a loading or error row, and the result is passed to the view. The
 * selected order id is fixed at construction and marks which row is selected.
 */
package app.orders.list

import app.cache.ErrorReporter
import app.cache.Result2
import app.order.OrderRecord
import app.ixradex.handleErrors
import app.util2.toLocalDate2
import logging.Logger
import mvp.BasePresenter
import quavano.QuavaNoItem as OrderListItem
import se.ixvalor.data.occ.OrderIdentifier

internal class OrderListPresenter(
    model: OrderListModel,
    private val initialSelectedOrderId: OrderIdentifier?,
) : BasePresenter<OrderListView, OrderListModel>(model), OrderListPresenterContract {
    override fun onStart() {
        super.onStart()

        // Because the model applies observeOn, every operator below runs on the main thread. Each
        // emission produces a complete list for showItems.
        model.observeQuavaNo()
            .map(NonEmptyOrderFilter::filter)
            .handleErrors(OrdersErrorLogger::accept)
            .map(OrdersGrouper(initialSelectedOrderId)::group)
            .subscribe(OrderListRenderer()::accept, OrdersErrorHandler::accept)
            .disposeOnStop()
    }

    private object NonEmptyOrderFilter {
        /**
         * Empty orders are removed before grouping, so a year whose orders all lack items gets no
         * YearHeader.
         */
        fun filter(orders: List<OrderRecord>): List<OrderRecord> {
            return orders.filter { order -> order.items.isNotEmpty() }
        }
    }

    /**
     * It is an inner class so that it can reach the presenter's view.
     */
    private inner class OrderListRenderer {
        fun accept(items: List<OrderListItem>) {
            view.showItems(items)
        }
    }

    private object OrdersErrorHandler {
        fun accept(error: Throwable) {
            Logger.e(error, "Error observing latest orders")
            ErrorReporter.report(error)
        }
    }

    /**
     * Passed to handleErrors for upstream errors; OrdersErrorHandler handles errors that
     * still reach subscribe.
     */
    private object OrdersErrorLogger {
        fun accept(error: Throwable) {
            Logger.e(error, "Error observing latest orders")
            ErrorReporter.report(error)
        }
    }

    private class OrdersGrouper(
        private val selectedOrderId: OrderIdentifier?,
    ) {
        /**
         * The list always starts with Header and PopularProductsItem. The popular-products row is
         * selected only when no order id was given.
         */
        fun group(ordersResult: Result2<List<OrderRecord>>): List<OrderListItem> {
            val items = mutableListOf<OrderListItem>()
            items += OrderListItem.Header
            items += OrderListItem.PopularProductsItem(isSelected = selectedOrderId == null)
            when (ordersResult) {
                is Result2.Success -> {
                    // Orders without a date come first, then one section per year, newest year first.
                    val grouped = ordersResult.data
                        .groupBy { order -> order.placedDate?.toLocalDate2()?.year }
                        .mapValues { (_, orders) -> orders.sortedWith(OrderDateComparator()) }
                        .toList()
                        .sortedWith(YearKeyComparator())
                        .toMap()
                    // Example: an undated order U plus orders from 2023 and 2021 give Header,
                    // PopularProducts, U, YearHeader(2023) with its orders, then YearHeader(2021)
                    // with its orders. Undated orders are looked up here by the null key, so the
                    // position of null in the map order has no effect.
                    grouped[null]?.let { orders ->
                        items += orders.map { order ->
                            OrderListItem.RecentOrderItem(
                                order = order,
                                isSelected = order.identifier == selectedOrderId,
                            )
                        }
                    }

                    // toMap keeps the YearKeyComparator order, so the years come out newest first.
                    grouped.keys.asSequence()
                        .filterNotNull()
                        .forEach { year ->
                            items += OrderListItem.YearHeader(year)
                            grouped[year]?.let { orders ->
                                items += orders.map { order ->
                                    OrderListItem.RecentOrderItem(
                                        order = order,
                                        isSelected = order.identifier == selectedOrderId,
                                    )
                                }
                            }
                        }
                }

                is Result2.Loading -> {
                    // Loading and Failure each add a single row after the two fixed rows.
                    items += OrderListItem.Loading
                }

                is Result2.Failure -> {
                    items += OrderListItem.Error
                }
            }
            return items.toList()
        }

        private class OrderDateComparator : Comparator<OrderRecord> {
            override fun compare(a: OrderRecord, b: OrderRecord): Int {
                // The arguments are swapped so the newest order comes first. compareValues ranks
                // null below any date, so orders with no placedDate sort after dated ones.
                return compareValues(b.placedDate, a.placedDate)
            }
        }

        private class YearKeyComparator : Comparator<Pair<Int?, List<OrderRecord>>> {
            override fun compare(a: Pair<Int?, List<OrderRecord>>, b: Pair<Int?, List<OrderRecord>>): Int {
                // The order is reversed as in OrderDateComparator: 2023 sorts before 2021, and the
                // null key sorts last.
                return compareValues(b.first, a.first)
            }
        }
    }
}
