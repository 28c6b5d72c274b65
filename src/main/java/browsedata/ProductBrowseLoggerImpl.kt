/*
 * Presents the browse screen for the navigation state on top of the stack. A non-leaf state gets a
 * list of categories or sub sections. A leaf section gets its products loaded page by page. Sort
 * order and active filters are held in fields that the pager reads on each page load; applyFilters
 * changes them and then pushes filtersChanged, which restarts paging from the first page. Each
 * list update stores the result's facets and hit count for the filter screen to read. Sort order
 * and filters are kept across recreation through State, and every cart action is forwarded to the
 * cart presenter.
 */
package browsedata

import android.os.Parcelable
import app.cache.ErrorReporter
import app.calnonor.CalnoNorNavigationState
import app.calnonor2.CalnoNorFilterState
import app.calnonor2.CalnoNorPresenter
import app.calnonor2.CalnoNorView
import app.cart.AddProductHelper
import app.cart.CartOperations as ProductCartPresenter
import app.cart.CartView as ProductItem
import app.commerce.model.PersonalizedProductFindResult
import app.commerce.model.ProductFilterCategory
import app.commerce.model.ProductSectionNode
import app.calnonor.toProductSectionNode
import app.core.PaginationManager
import app.filter.RawFiltersWithQuantity
import app.filter.model.ProductFilterWithDisplayName
import app.filter.model.SortOrder
import app.product.CartItem2
import app.shop.calnonor.BrowseItem
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.parcelize.Parcelize
import logging.Logger
import product.interaction.ProductActionParams
import se.ixvalor.coop.repositories.ProductGroupInfo
import se.ixvalor.coop.ui.NestedPresenter
import se.ixvalor.data.ApiProductIdentifier
import se.ixvalor.data.richrelevance.ProductTrackingData

/**
 * The product list of the category on top of the navigation stack: loads its products page by
 * page with the chosen sort order and filters, and passes cart actions on to the product cart
 * presenter.
 */
class ProductBrowseLoggerImpl(
    model: ProductBrowseRepository,
    private val navigationStateStack: List<CalnoNorNavigationState>,
    private val productCartPresenter: ProductCartPresenter,
) : NestedPresenter<CalnoNorView, ProductBrowseRepository, ProductItem>(model, productCartPresenter),
    CalnoNorPresenter, AddProductHelper {

    /**
     * Null when no sort order has been chosen. It is set by applyFilters and restorePresenterState
     * and read by loadPage on every page request.
     */
    private var sortOrder: SortOrder? = null
    private var activeFilters: List<ProductFilterWithDisplayName> = emptyList()
    /**
     * Replaced on every combined update. It stays empty until the first result arrives, which
     * keeps the filter button disabled.
     */
    private var rawFilters: List<ProductFilterCategory> = emptyList()
    private var numFound: Int = 0
    /**
     * Because the subject starts out holding Unit, it emits at once to its first subscriber, so
     * the first page loads without any call to applyFilters.
     */
    private val filtersChanged = BehaviorSubject.createDefault(Unit)

    private val pagingHandler = object : PaginationManager<String, PersonalizedProductFindResult>() {
        // An empty page ends the list.
        override fun matchesItem(value: PersonalizedProductFindResult): Boolean {
            return value.productData.isEmpty()
        }

        // sortOrder and activeFilters are read when each page is requested, not when the pager is
        // built, so pages loaded after applyFilters use the new values.
        override fun loadPage(source: String, page: Int, numPages: Int): Observable<PersonalizedProductFindResult> =
            model.observeProducts(source, sortOrder, activeFilters.map { it.filter }, page, numPages)
    }

    override fun onStart() {
        super.onStart()
        // The root lists the main categories and a section its sub sections; a leaf section lists its products.
        val top = navigationStateStack.lastOrNull()
        // An empty stack gives a null top, which is not a LeafSection and so shows the main
        // categories.
        if (top !is CalnoNorNavigationState.LeafSection) {
            showCategories(top)
            return
        }
        val categoryId = top.nodeId
        // This spinner is cleared by the first item list or by an error.
        view.setRefreshing(true)

        // New filters or sort order load the list again from its first page.
        val pages = filtersChanged.switchMap {
            // Reset and clearing happen inside switchMap, so every filter change drops the pages
            // loaded under the old filters before paging the same category again. switchMap also
            // disposes the previous pagination.
            pagingHandler.reset()
            pagingHandler.clearLoadedPages()
            pagingHandler.observePaginationForSource(categoryId)
        }.replay(1).refCount()

        // The products of all loaded pages, each product once.
        val products = pages
            .map { results -> results.flatMap { it.productData }.distinctBy { it.productId } }
            .compose(model.createVariantsTransformer(productCartPresenter.observeTrackingKeys()
                .map { keys -> keys.mapNotNull { (reference, key) -> key?.let { reference to it } }.toMap() }))

        // pages is subscribed here both directly and through products, and replay(1).refCount()
        // shares one pagination between the two. Products keep the first occurrence of each
        // productId, so pages [A, B] and [B, C] give A, B, C. Before the map is built, variant
        // entries whose key is null are dropped.
        Observable.combineLatest(
            pages,
            products,
            model.observeShowPriceSplash(),
            pagingHandler.observeLoading().distinctUntilChanged(),
        ) { results, promos, showPriceSplash, loading ->
            val placement = results.firstOrNull()?.personalizedData?.placements?.firstOrNull()
            // Only the first result's placements are read. rawFilters gathers the facets of all of
            // them, and numFound takes the first placement's count, or 0 when there is none.
            rawFilters = results.firstOrNull()?.personalizedData?.placements?.flatMap { it.facets } ?: emptyList()
            numFound = placement?.numFound ?: 0
            val items = ArrayList<BrowseItem>()
            // The header always comes first and carries the hit count and the number of active
            // filters.
            items.add(BrowseItem.SectionHeader(numFound, activeFilters.size))
            // The adapter picks each row's layout by view type: LoadingItem (3) is the empty-list
            // row and ShowAllItem (13) the pagination spinner.
            if (promos.isEmpty() && !loading) {
                // With no products and loading false, the rows are the header plus this one. While
                // a page is loading, this row is left out and the ShowAllItem row is added at the
                // end instead.
                items.add(BrowseItem.LoadingItem)
            }
            // Every product row gets the same price splash flag.
            promos.forEach { items.add(BrowseItem.ProductItem(it, showPriceSplash)) }
            if (loading) {
                items.add(BrowseItem.ShowAllItem)
            }
            // toList copies the rows, so later rebuilds never change a list the view already
            // holds.
            items.toList()
        }.subscribe({ items ->
            view.showItems(items)
            // The filter button is enabled only when the latest result had facets.
            view.setFilterEnabled(rawFilters.isNotEmpty())
            view.updateFilterCount(numFound)
            view.setRefreshing(false)
        }, { throwable ->
            Logger.e(throwable, "Error loading category products")
            ErrorReporter.report(throwable)
            view.setRefreshing(false)
        }).disposeOnStop()
    }

    /**
     * The main categories at the root; under a section a "show all" row, then its sub sections from the category tree.
     */
    private fun showCategories(state: CalnoNorNavigationState?) {
        // The whole category tree is fetched each time, and the rows for the current state are cut
        // from it.
        model.observeCategories().subscribe({ categories ->
            val section = state?.node
            val items: List<BrowseItem> = if (section == null) {
                categories.map { BrowseItem.Category(it) }
            } else {
                // An id that is not in the tree gives no children, so only the leading EmptyItem
                // row is shown.
                val children = findNode(categories.map { it.productSectionNode }, section.id)?.children.orEmpty()
                listOf(BrowseItem.EmptyItem) + children.map { BrowseItem.Section(it.toProductSectionNode()) }
            }
            view.showItems(items)
        }, { throwable ->
            Logger.e(throwable, "Error loading categories")
            ErrorReporter.report(throwable)
        }).disposeOnStop()
    }

    /**
     * Checks one level before going deeper, then searches each child subtree in order. Example:
     * with roots X and Y, where X holds Z and Z is asked for, X and Y are checked first and then
     * X's subtree finds Z.
     */
    private fun findNode(nodes: List<ProductSectionNode>, id: String): ProductSectionNode? =
        nodes.firstOrNull { it.id == id } ?: nodes.firstNotNullOfOrNull { findNode(it.children, id) }

    override fun applyFilters(sortOrder: SortOrder?, filters: List<ProductFilterWithDisplayName>) {
        // The fields change before filtersChanged emits because the restarted pager reads them in
        // loadPage. Emitting first could load the first page with the old values.
        this.sortOrder = sortOrder
        activeFilters = filters
        view.onSortOrderSelected(filters.size)
        view.scrollToTop()
        filtersChanged.onNext(Unit)
    }

    override fun reloadItems() {
        // Asks the pager for the next page of the current category. The rebuilt rows then arrive
        // through the subscription made in onStart.
        pagingHandler.requestNextPage()
    }

    override fun performProductAction(product: CartItem2, fromGroup: ProductGroupInfo, interaction: ProductActionParams) {
        productCartPresenter.removeProduct(product, fromGroup, interaction)
    }

    override fun changeManualAmount(
        apiProductIdentifier: ApiProductIdentifier,
        product: CartItem2,
        quantity: Int,
        oldQuantity: Int,
        fromGroup: ProductGroupInfo,
        interaction: ProductActionParams
    ) {
        // Passes the same arguments to the cart presenter's changeQuantity, just as changeQuantity
        // below does.
        productCartPresenter.changeQuantity(apiProductIdentifier, product, quantity, oldQuantity, fromGroup, interaction)
    }

    /**
     * Null when the stack is empty or its top has no node.
     */
    override fun getGroupId(): String? = navigationStateStack.lastOrNull()?.node?.id

    /**
     * Null when there is no group id. Otherwise the id is paired with the facets and hit count
     * stored from the latest result.
     */
    override fun filterQueryAndFilters(): Pair<String, RawFiltersWithQuantity>? =
        getGroupId()?.let { it to RawFiltersWithQuantity(rawFilters, numFound) }

    override fun filterState(): CalnoNorFilterState = CalnoNorFilterState(sortOrder, activeFilters)

    // Without a chosen sort order the filter screen shows none selected.
    override fun showFilterBar(): Boolean = sortOrder == null

    /**
     * Only sortOrder and activeFilters are saved, because rawFilters and numFound are rebuilt from
     * the next result.
     */
    override fun getState(): Parcelable = State(sortOrder, activeFilters)

    override fun restorePresenterState(state: Parcelable?) {
        // A null state, or any other Parcelable, leaves the current values unchanged.
        if (state is State) {
            sortOrder = state.sortOrder
            activeFilters = state.activeFilters
        }
    }

    override fun selectVariant(product: CartItem2, variantId: String) {
        productCartPresenter.selectVariant(product, variantId)
    }

    override fun addProduct(
        product: CartItem2,
        fromGroup: ProductGroupInfo,
        interaction: ProductActionParams,
        entityData: ProductTrackingData?,
        cartOccurrence: String?
    ) {
        // Forwarded unchanged to the cart presenter, like the other cart actions around it.
        productCartPresenter.addProduct(product, fromGroup, interaction, entityData, cartOccurrence)
    }

    override fun changeQuantity(
        apiProductIdentifier: ApiProductIdentifier,
        product: CartItem2,
        quantity: Int,
        oldQuantity: Int,
        fromGroup: ProductGroupInfo,
        interaction: ProductActionParams
    ) {
        productCartPresenter.changeQuantity(apiProductIdentifier, product, quantity, oldQuantity, fromGroup, interaction)
    }

    override fun removeProduct(product: CartItem2, fromGroup: ProductGroupInfo, interaction: ProductActionParams) {
        productCartPresenter.removeProduct(product, fromGroup, interaction)
    }

    override fun removeItems(
        removedItemsWithQuantity: Map<ApiProductIdentifier, Int>,
        fromGroup: ProductGroupInfo,
        interaction: ProductActionParams
    ) {
        productCartPresenter.removeItems(removedItemsWithQuantity, fromGroup, interaction)
    }

    /**
     * Made Parcelable by the parcelize plugin, so SortOrder and the filter type must be types it
     * can write to a Parcel.
     */
    @Parcelize
    data class State(
        val sortOrder: SortOrder?,
        val activeFilters: List<ProductFilterWithDisplayName>,
    ) : Parcelable
}
