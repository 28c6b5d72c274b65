/*
 * Runs a product search whose source is fixed at construction: a text query first, then a
 * non-empty category, then the SHOP_1 promotion list, and otherwise an error. search wraps
 * loadProducts in a deferred Single, so the repository is called only on subscription, on the IO
 * scheduler, with the result delivered on the Android main thread.
 */
package app.filter.model

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.commerce.model.PersonalizedProductFindResult
import app.commerce.model.ProductFilter
import shop.navigation.PriroVanType
import app.cart4.ProductRepository

class DefaultProductSearch(
    private val query: String?,
    private val categoryId: String?,
    private val personalizedCurrentOffers: Boolean,
    private val priroVanType: PriroVanType?,
    private val productRepository: ProductRepository
): ProductSearch {

    private fun loadProducts(sortOrder: SortOrder?, filters: List<ProductFilter>): Single<PersonalizedProductFindResult> {
        // Search by the query when one is submitted
        if (query != null) {
            // Any non-null query takes this branch, even an empty one, while categoryId must also
            // be non-empty; firstOrError keeps only the first emission and fails if the stream
            // completes without one.
            return productRepository.observeSearchProducts(
                query = query,
                sortOrder = sortOrder,
                productFilters = filters,
                resultSize = 1,
                startResultsAt = 0,
                direct = true
            ).firstOrError()
        }
        // Show products for the specified category when a categoryId is set and there's no query
        if (categoryId?.isNotEmpty() == true) {
            return productRepository.observeSearchProductsByCategory(
                categoryId = categoryId,
                sortOrder = sortOrder,
                productFilters = filters,
                resultSize = 1,
                startResultsAt = 0
            ).firstOrError()
        }
        // Promotion items are returned directly as a Single, so no conversion is needed;
        // personalize follows the flag given at construction.
        if (priroVanType == PriroVanType.SHOP_1) {
            return productRepository.getPromotionItems(
                sortOrder = sortOrder,
                productFilters = filters,
                resultSize = 1,
                startResultsAt = 0,
                personalize = personalizedCurrentOffers
            )
        }
        return Single.error(IllegalStateException("Must provide either query or category IDs"))
    }

    override fun search(sortOrder: SortOrder?, filters: List<ProductFilter>): Single<PersonalizedProductFindResult> {
        // Deferring makes each subscription call loadProducts afresh, so the branch choice and the
        // repository call run on the IO thread instead of on the caller's thread when search is
        // invoked.
        return Single.defer { loadProducts(sortOrder, filters) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
