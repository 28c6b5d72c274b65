/*
 * Builds the rows of an order receipt and hands them to the view while the presenter is started.
 * onStart combines the order stream with the product-data stream, and each pair of results goes
 * through buildReceiptItems. That function returns a single error row or a single loading row, or
 * else matches order items to product data with ProductMatcher and groups them under their first
 * section name. The private comparators set the order of sections and rows. The subscription is
 * registered with disposeOnStop.
 */
package orderproducts

import app.cache.ErrorReporter
import app.cache.Result2
import app.cache.isError
import app.cache.isLoading
import app.commerce.model.ProductData
import app.order.Order2
import app.order.OrderItem
import app.product.ProductMatcher
import app.ixradex.materializeWithStart
import io.reactivex.Observable
import logging.Logger
import mvp.BasePresenter
import orders.OrderWithProductData
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.profilenavigation.orderreceipt.OrderReceiptItem

class OrderReceiptPresenter(model: OrderProductsSource) : BasePresenter<OrderReceiptView, OrderProductsSource>(model), OrderProductsApi {

    val orderNumber: String get() = model.getTitle()
    val orderDate: String get() = model.getSubtitle()

    override fun onStart() {
        super.onStart()

        // replay(1).refCount() keeps one upstream subscription while anything is subscribed and
        // gives the latest product list to a new subscriber.
        val sharedProducts = model.observeProducts().replay(1).refCount()

        // combineLatest waits until both sources have emitted, then rebuilds on every change of
        // either, and distinctUntilChanged skips results equal to the previous one.
        Observable.combineLatest(
                model.observeOrder().distinctUntilChanged(),
                sharedProducts.materializeWithStart({ model.getProducts() }, OrderProductsErrorHandler).distinctUntilChanged(),
                {
                    orderResult: Result2<Order2>, productDataResult: Result2<List<ProductData>> ->
                    buildReceiptItems(this, orderResult, productDataResult)
                }
        ).subscribe(
                { view.displayItems(it) },
                FlowErrorHandler
        ).disposeOnStop()
    }

    /**
     * Passed to materializeWithStart for failures of the product stream, so they are logged and
     * reported.
     */
    private object OrderProductsErrorHandler : Function1<Throwable, Unit> {
        override fun invoke(error: Throwable) {
            Logger.e(error, "Error observing order products")
            ErrorReporter.report(error)
        }
    }

    /**
     * Handles a terminal error of the combined stream, after which no more rows reach the view
     * from this subscription.
     */
    private object FlowErrorHandler : Function1<Throwable, Unit> {
        override fun invoke(error: Throwable) {
            Logger.e(error, "Error in order receipt flow list")
            ErrorReporter.report(error)
        }
    }

    companion object {

        private fun buildReceiptItems(
                presenter: OrderReceiptPresenter,
                orderResult: Result2<Order2>,
                productDataResult: Result2<List<ProductData>>
        ): List<OrderReceiptItem> {

            val results = listOf(orderResult, productDataResult)

            // Error is checked before loading, so a failed order with products still loading shows
            // only ErrorItem.
            if (results.any { it.isError }) {
                return listOf(OrderReceiptItem.ErrorItem)
            }

            if (results.any { it.isLoading }) {
                return listOf(OrderReceiptItem.LoadingItem)
            }

            // Neither result is an error or loading here, and requireNotNull throws if a value is
            // still null, which ends the stream through FlowErrorHandler.
            val order = requireNotNull(orderResult.value)
            val products = requireNotNull(productDataResult.value)

            // Each order item with its matching product data, or null when there is none
            val matchedItems = order.items
                    .map { it to ProductMatcher.findMatchingItem(products, it.product) }
                    .toMap()

            // Because matchedItems is keyed by order item, equal order items appear once; matched
            // items without a section land under the null key, e.g. sections Dairy, Bread and none
            // give keys "Dairy", "Bread" and null.
            val groupedProducts: Map<String?, List<OrderWithProductData>> = matchedItems
                    .filterValues { it != null }
                    .mapValues { requireNotNull(it.value) }
                    .map { (orderItem, productData) ->
                        OrderWithProductData(orderItem, productData)
                    }
                    .groupBy { it.article.productInfo.sectionList.firstOrNull()?.name }
                    .mapValues { it.value.sortedWith(ItemNameComparator()) }


            // Order items with no matching product data, dropping those whose name is null.
            val ungroupedProducts = matchedItems
                    .filterValues { it == null }
                    .map { it.key }
                    .filter { it.name != null }
                    .sortedWith(ProductNameComparator())

            // Rows go in this order: named sections sorted by name, then the anonymous section,
            // then the summary.
            val sectionItems = ArrayList<OrderReceiptItem>()

            // Products listed under the name of their first section
            groupedProducts.filterKeys { it != null }
                    .mapKeys { requireNotNull(it.key) }
                    .entries
                    .sortedWith(EntryKeyComparator())
                    .map {
                        (name: String, products: List<OrderWithProductData>) ->

                        sectionItems.add(OrderReceiptItem.SectionHeaderItem.Text(name))
                        sectionItems.addAll(products.map { OrderReceiptItem.ProductItem(it) })
                    }

            // Products without a section and order items without product data
            if (!groupedProducts[null].isNullOrEmpty() || ungroupedProducts.isNotEmpty()) {
                // The shared header appears when either null-section products or unmatched named
                // items exist, and matched rows come before unmatched ones.
                sectionItems.add(OrderReceiptItem.SectionHeaderItem.Resource(R.string.product_anonymous_products_header_title))
                groupedProducts[null]?.let { sectionItems.addAll(it.map { OrderReceiptItem.ProductItem(it) }) }
                sectionItems.addAll(ungroupedProducts.map { OrderReceiptItem.AnonymousProductItem(it) })
            }

            // The summary row is added even when the order has no product rows.
            sectionItems.add(OrderReceiptItem.SummaryItem(
                    order,
                    presenter.orderDate,
                    presenter.orderNumber
            ))

            return sectionItems.toList()
        }
    }

    private class ProductNameComparator : Comparator<OrderItem> {
        /**
         * compareValues puts a null name before any non-null name.
         */
        override fun compare(first: OrderItem, second: OrderItem) = compareValues(first.name, second.name)
    }

    private class EntryKeyComparator : Comparator<Map.Entry<String, List<OrderWithProductData>>> {
        /**
         * String.compareTo is case-sensitive, so "Zebra" sorts before "apple".
         */
        override fun compare(first: Map.Entry<String, List<OrderWithProductData>>, second: Map.Entry<String, List<OrderWithProductData>>) = first.key.compareTo(second.key)
    }

    private class ItemNameComparator : Comparator<OrderWithProductData> {
        override fun compare(first: OrderWithProductData, second: OrderWithProductData): Int {
            return compareValues(first.name, second.name)
        }
    }
}
