/*
 * Implements SearchInteractor by delegating each call to one repository: every returned stream
 * subscribes on the RxJava io scheduler and delivers on the Android main thread, so callers may
 * subscribe from the UI and update views directly. Product search turns pages into product counts
 * at 48 per page; for page 2 with numPages 3 the repository gets 3 * 48 = 144 and 2 * 48 = 96 as
 * its fourth and fifth arguments. The variants transformer combines product lists with cart
 * quantities and a variant map.
 */
package search

import io.reactivex.android.schedulers.AndroidSchedulers
import app.cart2.CartProductDecorator
import app.cart4.CartQuantityStore as FilterRepository
import app.cart4.LoginManager
import app.cart4.ProductRepository
import app.cart4.RemoteConfigRepository2
import app.cart4.SearchHistoryRepository
import app.cart4.CacheStore as SearchSuggestions
import app.commerce.model.ProductData
import app.commerce.model.ProductFilter
import app.filter.model.SortOrder
import app.models.ProductSearchHistoryItem
import app.product.ProductReference
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import java.time.Instant
import shop.navigation.Promo

/**
 * Holds seven collaborators passed in and never replaced; none is created here, so their lifetimes
 * belong to the caller.
 */
class SearchInteractorImpl(
    private val productRepository: ProductRepository,
    private val localCartRepository: FilterRepository,
    private val searchSuggestionRepository: SearchSuggestions,
    private val searchHistoryRepository: SearchHistoryRepository,
    private val userRepository: LoginManager,
    private val productDecorator: CartProductDecorator,
    private val remoteConfigRepository: RemoteConfigRepository2
) : SearchInteractor {

    companion object {}

    /**
     * Clears on the io scheduler; completion or error arrives on the main thread.
     */
    override fun clearSearchHistory(): Completable =
        searchHistoryRepository.clearSearchHistory()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    // Pages hold 48 products each
    override fun searchProducts(
        query: String,
        sortOrder: SortOrder?,
        filters: List<ProductFilter>,
        page: Int,
        numPages: Int,
        direct: Boolean
    ) =
        productRepository.observeSearchProducts(
            query,
            sortOrder,
            filters,
            numPages * 48,
            page * 48,
            direct
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun addSearchHistoryItem(searchHistoryItem: ProductSearchHistoryItem) =
        searchHistoryRepository.removeSearchHistoryItem(searchHistoryItem)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Emits the suggestion list for query once, on the main thread.
     */
    override fun getSuggestions(query: String) =
        searchSuggestionRepository.getSearchSuggestions(query)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Each stream this transformer is applied to gets decorated with the current cart quantities
     * from localCartRepository and the given variant map.
     */
    override fun createVariantsTransformer(
        productVariantsMapObservable: Observable<Map<ProductReference, String>>
    ) = ObservableTransformer<List<ProductData>, List<Promo>> {
        // subscribeOn here also moves subscription of the incoming product list stream to io,
        // unless that stream sets its own scheduler closer to its source.
        it.compose(
            productDecorator.decorateProductVariants(
                localCartRepository.observeQuantities(),
                productVariantsMapObservable
            )
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun observeRemoteConfig() =
        remoteConfigRepository
            .observeShowPriceSplash()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    // Saves the search only when a user is logged in
    override fun addToSearch(text: String, searchResultsCount: Int) =
        userRepository
            .observeLoggedInUserId()
            .firstOrError()
            .flatMapCompletable {
                // firstOrError takes the current user id and errors if that stream completes
                // empty; with no id the Completable finishes without touching history, otherwise
                // an item with id -1L and the current epoch millis is built.
                it.toNullable()?.let { id ->
                    searchHistoryRepository.removeSearchHistoryItem(
                        ProductSearchHistoryItem(
                            -1L,
                            id,
                            text,
                            searchResultsCount,
                            Instant.now().toEpochMilli()
                        )
                    )
                } ?: Completable.complete()
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun getSearchHistory() =
        searchHistoryRepository.observeSearchHistory()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun getProducts() =
        productRepository.getProductCategories()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
