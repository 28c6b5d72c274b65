package app.productdetail

import app.article2.ArticleHd
import app.product.ProductReference
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import mvp.BaseModel
import se.ixvalor.data.ApiProductIdentifier
import shop.navigation.Promo

/**
 * The model of one product detail screen: the product, its variants and related products, its
 * article header and the loading flag.
 */
interface ProductDetailPresenter : BaseModel {

    fun getProductsByEan(): Map<String, List<Promo>>?

    fun getRefreshCompletable(): Completable

    fun getEan(): String?

    fun getSelectedProduct(): Promo?

    fun hasProductVariants(): Boolean

    fun observeLoading(): Observable<Boolean>

    fun observeVariantProduct(productVariantsMapObservable: Observable<Map<ProductReference, String>>): Observable<Promo>

    fun loadProductByEan(ean: String): Single<ArticleHd>

    fun getProductIdentifier(): ApiProductIdentifier

    fun observeProductsByVariant(productVariantsMapObservable: Observable<Map<ProductReference, String>>): Observable<Map<String, List<Promo>>>
}
