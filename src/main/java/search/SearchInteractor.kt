/*
 * Declares the search operations a presenter calls: paged product search, suggestions, history
 * reads and writes, product categories, a remote config flag and a transformer turning product
 * data into promos, each returned as an RxJava type.
 */
package search

import app.cart4.ProductCategory
import app.commerce.model.PersonalizedProductFindResult
import app.commerce.model.ProductData
import app.commerce.model.ProductFilter
import app.filter.model.SortOrder
import app.models.ProductSearchHistoryItem
import app.product.ProductReference
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import mvp.BaseModel
import shop.navigation.Promo

interface SearchInteractor : BaseModel {

    fun clearSearchHistory(): Completable

    /**
     * page and numPages count pages, not products; SearchInteractorImpl turns them into product
     * counts.
     */
    fun searchProducts(
        query: String,
        sortOrder: SortOrder?,
        filters: List<ProductFilter>,
        page: Int,
        numPages: Int,
        direct: Boolean
    ): Observable<PersonalizedProductFindResult>

    fun addSearchHistoryItem(searchHistoryItem: ProductSearchHistoryItem): Completable

    fun getSuggestions(query: String): Single<List<String>>

    /**
     * Returns a step to compose onto a product list stream, fed by the given variant map stream.
     */
    fun createVariantsTransformer(
        productVariantsMapObservable: Observable<Map<ProductReference, String>>
    ): ObservableTransformer<List<ProductData>, List<Promo>>

    fun observeRemoteConfig(): Observable<Boolean>

    fun addToSearch(text: String, searchResultsCount: Int): Completable

    fun getSearchHistory(): Observable<List<ProductSearchHistoryItem>>

    fun getProducts(): Observable<List<ProductCategory>>
}
