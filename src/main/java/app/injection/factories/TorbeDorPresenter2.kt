/*
 * Shows the products of the user's orders as a list of rows and adds the chosen ones to the cart.
 * An order stream is paired with product details and stored in `loaded`. Each user action changes
 * one state field and then calls render, which rebuilds every row from scratch and also refreshes
 * `products`. The selection helpers and setAllSelected read `products`, so they only see what the
 * last render built. Selection, sort order and quantities outlive recreation through State.
 */
package app.injection.factories

import analytics.events.EcommerceEvent2
import android.os.Parcelable
import app.analytics.toProduct
import app.cache.ErrorReporter
import app.commerce.model.ProductData
import app.core.VibratorHelper
import app.order.OrderRecord
import app.product.ProductMatcher
import app.screen.FirebaseTracker
import app.torbedor.TorbeDorItem
import app.util2.toLocalDate2
import kotlinx.parcelize.Parcelize
import logging.Logger
import mvp.BasePresenter
import product.interaction.ProductSource
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.EmptyStateDataWrapper
import se.ixvalor.data.ApiProductIdentifier
import se.ixvalor.data.occ.OrderIdentifier

/**
 * Presenter of the recently bought screen: the products of the user's orders (or of one chosen
 * order), each with a local quantity and a selection, grouped as the chosen sort order says; the
 * selected products are added to the cart in one go.
 */
class TorbeDorPresenter2(
    model: TorbeDorPresenter,
    private val vibratorHelper: VibratorHelper,
    private val analytics: FirebaseTracker
) : BasePresenter<TorbeDorViewListener, TorbeDorPresenter>(model), TorbeDorView {

    /**
     * Null until the first pair of orders and details arrives; while null, render shows only the
     * loading row.
     */
    private var loaded: Pair<List<OrderRecord>, List<ProductData>>? = null
    /**
     * Matched by identifier in render, so a newer copy of the same order still filters.
     */
    private var selectedOrder: OrderRecord? = null
    private var sortOrder = TorbeDorSection.LATEST
    /**
     * May hold identifiers without a row; selectedProductList filters through `products`, so those
     * are ignored.
     */
    private var selectedProducts: Set<ApiProductIdentifier> = emptySet()
    /**
     * Overrides the ordered quantity per product; entries stay when their product drops out of the
     * list.
     */
    private val localQuantities = mutableMapOf<ApiProductIdentifier, Int>()
    /**
     * Saved in State, so a restored screen keeps the user's selection instead of selecting
     * everything again.
     */
    private var hasInitializedSelection = false
    private var isAddingProductsToCart = false
    private var products: List<TorbeDorProduct> = emptyList()

    override val orderIdentifier: OrderIdentifier?
        get() = selectedOrder?.identifier

    override fun onStart() {
        super.onStart()
        // Shows the loading row, or the last loaded rows when the presenter is started again.
        render()
        // switchMap drops the details stream of an older order list, so details are never paired
        // with newer orders.
        model.observeTorbeDorProducts()
            .switchMap { orders ->
                model.observeProductDetails(orders.flatMap { order -> order.items.map { it.product } }.distinct())
                    .map { orders to it }
            }
            .subscribe({
                loaded = it
                render()
            }, {
                // The stream ends here; `loaded` keeps its last value, so the screen stays as it
                // was.
                Logger.e(it, "Error observing recently bought products")
                ErrorReporter.report(it)
            }).disposeOnStop()
    }

    /**
     * Builds the rows from the loaded orders and pushes a new view state. Until the orders and
     * their product data have arrived only the loading row is shown. On the first load every
     * product starts out selected.
     */
    private fun render() {
        val (allOrders, productData) = loaded ?: run {
            view.onViewStateChanged(TorbeDorViewState(listOf(TorbeDorItem.LoadingItem), null, isAddingProductsToCart))
            return
        }
        // If the chosen order is missing from a newer list, no orders remain and the empty row is
        // shown.
        val orders = selectedOrder?.let { chosen -> allOrders.filter { it.identifier == chosen.identifier } } ?: allOrders

        // An order line's product appears once, from the latest order holding it.
        val byOrder = linkedMapOf<OrderRecord, MutableList<TorbeDorProduct>>()
        val seen = mutableSetOf<ApiProductIdentifier>()
        val unavailable = mutableSetOf<ApiProductIdentifier>()
        val timesBought = mutableMapOf<ApiProductIdentifier, Int>()
        orders.forEach { order ->
            order.items.forEach { item ->
                val id = item.productIdentifier
                // Counts every order line, repeats included; only the MOST_BOUGHT ordering reads
                // it. A product in three orders counts 3.
                timesBought[id] = (timesBought[id] ?: 0) + 1
                if (seen.add(id)) {
                    // Runs once per product, because seen.add is false for repeats. Without
                    // matching data, the product counts once as unavailable and gets no row.
                    val data = ProductMatcher.findMatchingItem(productData, item.product)
                    if (data == null) {
                        unavailable.add(id)
                    } else {
                        // The local quantity wins, then the ordered one, then 1. Ordered 2 plus
                        // one tap on plus makes 3.
                        val quantity = localQuantities[id] ?: item.quantity ?: 1
                        // An order whose products all lack data gets no entry, so it gets no date
                        // header.
                        byOrder.getOrPut(order) { mutableListOf() }.add(TorbeDorProduct(item, data, quantity))
                    }
                }
            }
        }
        products = byOrder.values.flatten()
        // Selects every product of the first render that has data; later renders leave the
        // selection alone.
        if (!hasInitializedSelection) {
            selectedProducts = products.map { it.productIdentifier }.toSet()
            hasInitializedSelection = true
        }

        val items = mutableListOf<TorbeDorItem>()
        // The empty state shows only when there are no lines at all. Unavailable-only orders still
        // get the header and footer.
        if (products.isEmpty() && unavailable.isEmpty()) {
            items.add(TorbeDorItem.Empty(EmptyStateDataWrapper(messageRes = R.string.recently_bought_empty)))
        } else {
            val allSelected = products.all { it.productIdentifier in selectedProducts }
            items.add(TorbeDorItem.TorbeDorHeader(allSelected, sortOrder))
            if (unavailable.isNotEmpty()) {
                items.add(TorbeDorItem.ProductsUnavailableItem(unavailable.size))
            }
            fun MutableList<TorbeDorItem>.addProducts(list: List<TorbeDorProduct>) =
                list.forEach { add(TorbeDorItem.ProductItem(it, it.productIdentifier in selectedProducts)) }
            when (sortOrder) {
                // Follows the order list as it arrived; an order without a placed date gets no
                // header.
                TorbeDorSection.LATEST -> byOrder.forEach { (order, list) ->
                    order.placedDate?.let { items.add(TorbeDorItem.OrderHeader(it.toLocalDate2())) }
                    items.addProducts(list)
                }
                TorbeDorSection.MOST_BOUGHT ->
                    items.addProducts(products.sortedByDescending { timesBought[it.productIdentifier] ?: 0 })
                // Groups by the first section's name and sorts the groups by that name.
                TorbeDorSection.PRODUCT_CATEGORY ->
                    products.groupBy { it.productData.productInfo.sectionList.firstOrNull()?.name.orEmpty() }
                        .toSortedMap()
                        .forEach { (section, list) ->
                            items.add(TorbeDorItem.ProductCategoryHeader(section))
                            items.addProducts(list)
                        }
            }
            val selected = selectedProductList()
            // Totals quantity and quantity × unit price; a missing price counts as 0. For example,
            // 2 × 12.5 plus 1 × no price gives 25.0.
            items.add(TorbeDorItem.TorbeDorFooter(selected.sumOf { it.localQuantity }, selected.sumOf { (it.unitPrice ?: 0.0) * it.localQuantity }))
        }
        val numSelected = selectedProductList().sumOf { it.localQuantity }
        view.onViewStateChanged(TorbeDorViewState(items, numSelected, isAddingProductsToCart))
    }

    private fun selectedProductList() = products.filter { it.productIdentifier in selectedProducts }

    override fun setSortOrder(section: TorbeDorSection) {
        sortOrder = section
        render()
    }

    override fun setAllSelected(selected: Boolean) {
        // Uses only the rows now shown, so with an order chosen, selecting all replaces the
        // selection with that order's products.
        selectedProducts = if (selected) products.map { it.productIdentifier }.toSet() else emptySet()
        render()
    }

    /**
     * Adds the selected products to the cart. Without a zipcode or pickup store the user is sent
     * to choose one first.
     */
    override fun showLoading() {
        if (!model.hasActiveOrder()) {
            view.onRetry()
            return
        }
        val chosen = selectedProductList()
        // Logged before the cart call, so a failed add is still logged.
        analytics.logEvent(EcommerceEvent2.AddToCartEvent(chosen.map { it.toProduct() }, chosen.sumOf { (it.unitPrice ?: 0.0) * it.localQuantity }, "SEK"))
        model.addProductsToCart(chosen, ProductSource.HISTORY)
            .doOnSubscribe {
                isAddingProductsToCart = true
                render()
            }
            .doFinally {
                isAddingProductsToCart = false
                render()
            }
            .subscribe({
                // Uses the quantities captured when the add started.
                view.onSectionSelected(chosen.sumOf { it.localQuantity })
            }, {
                Logger.e(it, "Error adding recently bought products to cart")
                ErrorReporter.report(it)
                view.onRefresh()
            }).disposeOnStop()
    }

    override fun selectOrder(orderRecord: OrderRecord?) {
        // Null clears the filter.
        selectedOrder = orderRecord
        view.onProductClicked(orderRecord)
        render()
    }

    override fun addProduct(product: TorbeDorProduct) {
        vibratorHelper.vibrate()
        // Counts up from the shown quantity, with no upper limit.
        localQuantities[product.productIdentifier] = product.localQuantity + 1
        render()
    }

    /**
     * Lowers the quantity by one; at one the product is deselected instead.
     */
    override fun removeProduct(product: TorbeDorProduct) {
        vibratorHelper.vibrate()
        if (product.localQuantity > 1) {
            // At 1 the quantity stays 1, so re-checking the product brings it back with quantity
            // 1.
            localQuantities[product.productIdentifier] = product.localQuantity - 1
        } else {
            selectedProducts = selectedProducts - product.productIdentifier
        }
        render()
    }

    override fun setProductChecked(product: TorbeDorProduct, isChecked: Boolean) {
        selectedProducts = if (isChecked) selectedProducts + product.productIdentifier else selectedProducts - product.productIdentifier
        render()
    }

    override fun updateQuantity(orderIdentifier: ApiProductIdentifier, quantity: Int) {
        // Replaces the local or ordered quantity for this product on the next render.
        localQuantities[orderIdentifier] = quantity
        render()
    }

    /**
     * The selection, the sort order and the local quantities survive; the chosen order does not.
     */
    override fun saveState(): Parcelable =
        State(selectedProducts, sortOrder, HashMap(localQuantities), hasInitializedSelection)

    /**
     * putAll merges into the current map. The chosen order and `loaded` are not restored, so the
     * loading row shows until the stream emits.
     */
    override fun restoreState(state: Parcelable?) {
        super.restoreState(state)
        (state as? State)?.let {
            selectedProducts = it.selectedProductIdentifiers
            sortOrder = it.sortOrder
            localQuantities.putAll(it.localQuantities)
            hasInitializedSelection = it.hasInitializedSelection
        }
    }

    /**
     * localQuantities is copied into a HashMap when saved, so later taps don't change a saved
     * State.
     */
    @Parcelize
    data class State(
        val selectedProductIdentifiers: Set<ApiProductIdentifier>,
        val sortOrder: TorbeDorSection,
        val localQuantities: HashMap<ApiProductIdentifier, Int>,
        val hasInitializedSelection: Boolean
    ) : Parcelable
}
