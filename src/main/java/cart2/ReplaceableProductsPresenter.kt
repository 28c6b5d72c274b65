/*
 * Lets the user mark cart products as replaceable, keeping local choices in a map of overrides
 * kept apart from the flags stored on each cart item. The cart stream is shared and replayed; on
 * start it seeds the override map, and it is combined with that map so the view gets fresh
 * grouped, sorted rows on every change. Toggles and bulk changes from the view only edit the map.
 * On stop the map is sent to the repository, and it also survives recreation through saveState and
 * restoreState.
 */
package cart2

import android.os.Parcelable
import app.cache.ErrorReporter
import app.cache.Result2
import app.cart5.CartItemWithProductData
import app.ixradex.materializeWithStart
import mvp.viewOrNull
import cart.replaceproducts.ReplaceProductsItem
import cart.replaceproducts.ReplaceableCartItem as ReplaceableProduct
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.parcelize.Parcelize
import mvp.BasePresenter
import se.ixvalor.data.ApiProductIdentifier
import timber.log.Timber

class ReplaceableProductsPresenter(
    model: CartProductRepository,
) : BasePresenter<ReplaceableProductsView, CartProductRepository>(model), ProductCartView {
    /**
     * One shared upstream subscription for all the firstOrError calls and the rows stream, with
     * the latest cart list replayed to anyone who subscribes while another subscriber is still
     * active.
     */
    private val cartItemsObservable = model.observeCartItems()
        .replay(1)
        .refCount()
    /**
     * Overrides by product; a product missing from the map falls back to its cart item's stored
     * isReplaceable flag.
     */
    private val replaceableProductsSubject = BehaviorSubject.create<Map<ApiProductIdentifier, Boolean>>()
    /**
     * Last cart list seen, handed to materializeWithStart as its start value so a restart can
     * begin from known data.
     */
    private var cartItems: List<CartItemWithProductData>? = null

    override fun setProductReplaceable(product: ApiProductIdentifier, replaceable: Boolean) {
        // Copies before editing, because pushing the same mutated instance would compare equal to
        // itself and be dropped by distinctUntilChanged downstream.
        val current = replaceableProductsSubject.value?.toMutableMap() ?: mutableMapOf()
        current[product] = replaceable
        replaceableProductsSubject.onNext(current)
    }

    override fun onStart() {
        super.onStart()

        // Seeds the overrides from the cart's first emission, keeping any map restored from saved
        // state or left from before the stop on top of the stored flags.
        cartItemsObservable.firstOrError()
            .subscribe(
                { cartItems ->
                    replaceableProductsSubject.onNext(
                        cartItems.associate { it.productIdentifier to it.cartItem.isReplaceable } +
                            (replaceableProductsSubject.value ?: emptyMap()),
                    )
                },
                {
                    Timber.e(it, "Error observing cart")
                    ErrorReporter.report(it)
                },
            ).disposeOnStop()

        // materializeWithStart turns the cart stream into Result2 values, which buildCartRows maps
        // to loading, error or product rows.
        val cartRowsObservable = cartItemsObservable.doOnNext { cartItems = it }
            .let {
                it.materializeWithStart({ cartItems }) { throwable ->
                    Timber.e(throwable, "Error fetching products for cart")
                    ErrorReporter.report(throwable)
                }
            }
            .distinctUntilChanged()
            .let {
                // startWith(emptyMap()) lets combineLatest emit rows before any override exists;
                // with no entries every row uses its stored flag.
                Observable.combineLatest(
                    it,
                    replaceableProductsSubject.startWith(emptyMap()).distinctUntilChanged(),
                    ::buildCartRows,
                )
            }
            .doOnError {
                Timber.e(it, "Error in cart flow")
                ErrorReporter.report(it)
            }
            .onErrorReturnItem(listOf(ReplaceProductsItem.ErrorItem))

        cartRowsObservable.subscribe(
            { view.showCartRows(it) },
            {
                Timber.e(it, "Error in cart flow")
                ErrorReporter.report(it)
            },
        ).disposeOnStop()

        cartItemsObservable.firstOrError()
            .subscribe(
                {},
                {
                    Timber.e(it, "Error tracking product detail impressions")
                    ErrorReporter.report(it)
                },
            )
    }

    /**
     * Sends the whole override map, not just changes; viewOrNull is used because the view may
     * already be detached when the call fails.
     */
    override fun onStop() {
        super.onStop()
        replaceableProductsSubject.value?.also { map ->
            model.updateReplaceableProducts(map).subscribe(
                {},
                { throwable ->
                    viewOrNull()?.showReplaceError()
                    Timber.e(throwable, "Error updating product replaceable status")
                    ErrorReporter.report(throwable)
                },
            )
        }
    }

    override fun saveState(): Parcelable {
        return State(
            localReplaceableProductsByIdentifier = replaceableProductsSubject.value ?: emptyMap(),
        )
    }

    /**
     * The restored map is set before onStart, so the seeding step keeps these entries over the
     * stored flags.
     */
    override fun restoreState(state: Parcelable?) {
        super.restoreState(state)
        (state as? State)?.also { replaceableProductsSubject.onNext(it.localReplaceableProductsByIdentifier) }
    }

    /**
     * Replaces the whole map with one value for each product in the current cart, so overrides for
     * products no longer in the cart are dropped.
     */
    override fun setLoading(replaceable: Boolean) {
        cartItemsObservable.firstOrError()
            .map { cartItems -> cartItems.associate { it.productIdentifier to replaceable } }
            .subscribe(
                { response ->
                    replaceableProductsSubject.onNext(response)
                },
                { throwable ->
                    Timber.e(throwable, "Error checking all products")
                    ErrorReporter.report(throwable)
                },
            ).disposeOnStop()
    }

    private fun buildCartRows(
        result: Result2<List<CartItemWithProductData>?>,
        localReplaceableProductsByIdentifier: Map<ApiProductIdentifier, Boolean>,
    ): List<ReplaceProductsItem> {
        // Example: a cart with products A (stored true) and B (stored false) and overrides {B:
        // true} gives a header with true, then each product row with true.
        return when (result) {
            is Result2.Loading -> listOf(ReplaceProductsItem.LoadingItem)
            is Result2.Failure -> listOf(ReplaceProductsItem.ErrorItem)
            is Result2.Success -> {
                val replaceableProducts = result.data?.map {
                    ReplaceableProduct(
                        cartItem = it.cartItem,
                        replaceable = localReplaceableProductsByIdentifier[it.productIdentifier]
                            ?: it.cartItem.isReplaceable,
                        productData = it.productData,
                    )
                } ?: listOf()

                mutableListOf<ReplaceProductsItem>().apply {
                    if (replaceableProducts.isNotEmpty()) {
                        var allProductsReplaceable = true
                        replaceableProducts.forEach {
                            // Header is checked only when every product resolves to replaceable;
                            // one false row makes it false.
                            allProductsReplaceable = allProductsReplaceable && localReplaceableProductsByIdentifier.getOrDefault(
                                it.productIdentifier,
                                it.replaceable,
                            )
                        }
                        add(ReplaceProductsItem.HeaderItem(allProductsReplaceable))
                        // Groups by the name of a product's first section; products with no
                        // section share the null key, and each group is sorted by product name.
                        val productsByCategory = replaceableProducts
                            .groupBy { it.productData.productInfo.sectionList.firstOrNull()?.name }
                            .mapValues { it.value.sortedBy { product -> product.name } }

                        // Products without a category come first and get no category header.
                        productsByCategory[null]?.also {
                            addAll(it.map { product -> ReplaceProductsItem.ProductItem(product) })
                        }

                        // Named categories follow in alphabetical order, each preceded by its own
                        // header row.
                        productsByCategory
                            .filterKeys { it != null }
                            .mapKeys { requireNotNull(it.key) }
                            .entries
                            .sortedBy { it.key }
                            .forEach { categoryProducts ->
                                add(ReplaceProductsItem.ProductCategoryHeader(categoryProducts.key))
                                addAll(
                                    categoryProducts.value.map {
                                        ReplaceProductsItem.ProductItem(it)
                                    },
                                )
                            }
                    } else {
                        // A successful load with a null or empty list shows only the empty row.
                        add(ReplaceProductsItem.EmptyItem)
                    }
                }.toList()
            }
        }
    }

    /**
     * Carries only the override map across recreation; cart data is loaded again from the
     * repository.
     */
    @Parcelize
    data class State(val localReplaceableProductsByIdentifier: Map<ApiProductIdentifier, Boolean>) : Parcelable
}
