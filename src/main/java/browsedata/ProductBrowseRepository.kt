package browsedata

import app.cart4.ProductCategory
import app.commerce.model.PersonalizedProductFindResult
import app.commerce.model.ProductData
import app.commerce.model.ProductFilter
import app.filter.model.SortOrder
import app.product.ProductReference
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import mvp.BaseModel
import shop.navigation.Promo

/**
 * The products of a category, as the category product list loads them.
 */
interface ProductBrowseRepository : BaseModel {

    fun observeProducts(
        categoryId: String,
        sortOrder: SortOrder?,
        filters: List<ProductFilter>,
        page: Int,
        numPages: Int
    ): Observable<PersonalizedProductFindResult>

    /**
     * Pairs each product with its quantity in the cart and the variant chosen for it.
     */
    fun createVariantsTransformer(
        productVariantsMapObservable: Observable<Map<ProductReference, String>>
    ): ObservableTransformer<List<ProductData>, List<Promo>>

    fun observeShowPriceSplash(): Observable<Boolean>

    /**
     * The main categories, each with its tree of sub sections.
     */
    fun observeCategories(): Observable<List<ProductCategory>>
}
