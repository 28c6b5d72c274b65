/*
 * Serves the category product list. Products, categories and the price splash flag come from the
 * product repository and remote config. Each is subscribed on the io scheduler and delivered on
 * the Android main thread. A page request passes numPages * 48 and then page * 48 to the search,
 * so page 2 with numPages 1 passes 48 and 96. A decorator built once over the product repository
 * merges cart quantities and chosen variants into product lists.
 */
package browsedata

import app.cart2.CartProductDecorator
import app.cart4.CartQuantityStore
import app.cart4.ProductRepository
import app.cart4.RemoteConfigRepository2
import app.commerce.model.ProductFilter
import app.filter.model.SortOrder
import app.product.ProductReference
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProductBrowseApi(
    private val localCartRepository: CartQuantityStore,
    private val productRepository: ProductRepository,
    private val remoteConfigRepository: RemoteConfigRepository2
) : ProductBrowseRepository {

    private val productDecorator = CartProductDecorator(productRepository)

    // Pages hold 48 products each, as in the product search
    override fun observeProducts(
        categoryId: String,
        sortOrder: SortOrder?,
        filters: List<ProductFilter>,
        page: Int,
        numPages: Int
    ) =
        productRepository.observeSearchProductsByCategory(
            categoryId,
            sortOrder,
            filters,
            numPages * 48,
            page * 48
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * No schedulers are added here, so this runs on the threads that the product list, the cart
     * quantities and the variant map already emit on.
     */
    override fun createVariantsTransformer(
        productVariantsMapObservable: Observable<Map<ProductReference, String>>
    ) = productDecorator.decorateProductVariants(
        localCartRepository.observeQuantities(),
        productVariantsMapObservable
    )

    override fun observeCategories() =
        productRepository.getProductCategories()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun observeShowPriceSplash(): Observable<Boolean> =
        remoteConfigRepository.observeShowPriceSplash()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
